/*
 * Hosts one of three screens chosen by the int extra "Frag_Type": change password, change TPIN
 * (both use ChangePasswordFragment) or the profile fragment. replaceFragment sets the custom title
 * text and passes the same type to the fragment in its arguments. The options menu item opens
 * DialogChangePassFragment with that type and is hidden for the profile screen. bindView must run
 * before replaceFragment because setTitleBar writes into txtTitle.
 */
package com.EVRAREX.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.fragment.ChangePasswordFragment;
import com.EVRAREX.fragment.DialogChangePassFragment;
import com.EVRAREX.fragment.ProfileFragment;
import com.EVRAREX.utils.Constants;

public class ProfileSettingActivity extends AppCompatActivity {
    private TextView txtTitle;
    private int fragment_Type = 0;
    private MenuItem itemToHide;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile_setting);
        bindView();
        // A missing extra gives 0. A value that matches none of the three cases adds no fragment
        // and sets no title.
        fragment_Type = getIntent().getIntExtra("Frag_Type", 0);
        switch (fragment_Type) {
            case Constants.ChangePassword:
                replaceFragment(new ChangePasswordFragment(), fragment_Type);
                break;
            case Constants.ChangePin:
                // ChangePin reuses ChangePasswordFragment; only the "Frag_Type" argument set in
                // replaceFragment tells the two apart.
                replaceFragment(new ChangePasswordFragment(), fragment_Type);
                break;
            case Constants.ProfileFragment:
                replaceFragment(new ProfileFragment(), fragment_Type);
                break;
        }
    }

    private void bindView() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.txtTitle = (TextView) findViewById(R.id.txtRechageTitle);
    }

    private void replaceFragment(Fragment fragment, int frag_Type) {
        // An unmatched type leaves the tag empty and the title unchanged, but the fragment is
        // still added.
        String fragmentTag = "";
        if (frag_Type == Constants.ChangePassword) {
            setTitleBar("Change Password");
            fragmentTag = "changePass";
        } else if (frag_Type == Constants.ChangePin) {
            setTitleBar("Change TPIN");
            fragmentTag = "changePin";
        } else if (frag_Type == Constants.ProfileFragment) {
            setTitleBar("My Profile");
            fragmentTag = "profile";
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Frag_Type", frag_Type);
        fragment.setArguments(bundle);
        // replace removes whatever fragment is already in the container; commit applies the change
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_profile_setting, fragment, fragmentTag).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_profile_setting, menu);
        // fragment_Type is already set from the intent in onCreate when the menu is built, so this
        // check uses the chosen screen.
        itemToHide = menu.findItem(R.id.action_showNotification);
        if(fragment_Type == Constants.ProfileFragment)
            itemToHide.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else if (id == R.id.action_showNotification) {
            DialogChangePassFragment fragment = new DialogChangePassFragment();
            Bundle bundle = new Bundle();
            // The dialog receives the same type as the hosted fragment, so it matches the password
            // or TPIN screen.
            bundle.putInt("Frag_Type", fragment_Type);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "showDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setTitleBar(String title) {
        this.txtTitle.setText(title);
        // The action bar's own title is set to a single space so only txtTitle shows a heading.
        setTitle(" ");
    }
}
