/*
 * Wraps the app's SharedPreferences file named pref, storing and reading login, device and company
 * values under the keys in Constants. Every setter except setLoginDetail writes with commit, which
 * blocks until the value is stored; setLoginDetail queues twelve separate apply calls. Getters
 * return a fixed default when a key is absent.
 */
package com.EVRAREX.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences pref;

    public PrefManager(Context context) {
        // Mode 0 is MODE_PRIVATE, so the file is private to this app.
        pref = context.getSharedPreferences("pref", 0);
    }

    public String getCompanyDetail() {
        return pref.getString(Constants.companyDetail, "{}"); // none stored yet: an object without Data
    }

    public void setCompanyDetail(String companyDetail) {
        pref.edit().putString(Constants.companyDetail, companyDetail).commit();
    }

    public String getDeviceToken() {
        return pref.getString(Constants.DeviceToken, null);
    }

    public void setDeviceToken(String deviceToken) {
        pref.edit().putString(Constants.DeviceToken, deviceToken).commit();
    }

    public String getRandomKey() {
        return pref.getString(Constants.RandomKey, null);
    }

    public void setRandomKey(String RandomKey) {
        pref.edit().putString(Constants.RandomKey, RandomKey).commit();
    }

    public void setIsLogin(boolean isLogined) {
        pref.edit().putBoolean(Constants.isLogin, isLogined).commit();
    }

    public boolean getIsLogin() {
        return pref.getBoolean(Constants.isLogin, false);
    }

    public void setUnreadCount(int UnreadCount) {
        pref.edit().putInt(Constants.UnreadCount, UnreadCount).commit();
    }

    public int getUnreadCount() {
        return pref.getInt(Constants.UnreadCount, 0);
    }

    public void setIsFirstTime(boolean isFirstTime) {
        pref.edit().putBoolean(Constants.IsFirstTime, isFirstTime).commit();
    }

    public boolean getIsFirstTime() {
        // Defaults to true, so a fresh install counts as a first run until false is stored.
        return pref.getBoolean(Constants.IsFirstTime, true);
    }


    public boolean clear() {
        // Removes every key, including login state and device token, and returns commit's success
        // flag.
        return pref.edit().clear().commit();
    }

    public void setLoginDetail(String userID, String password, String msrNo, String memberID, String Name, String lastName, String Email
    , String MobileNo,String CompletedProfile,String ImageName,String Address,boolean isLogined) {
        // Each apply uses its own editor, so these writes are queued one by one rather than as one
        // batch; readers see them in memory at once while disk writes finish in the background.
        pref.edit().putString(Constants.userID, userID).apply();
        pref.edit().putString(Constants.password, password).apply();
        pref.edit().putString(Constants.msrNo, msrNo).apply();
        pref.edit().putString(Constants.memberID, memberID).apply();
        pref.edit().putString(Constants.Name, Name).apply();
        pref.edit().putString(Constants.Email, Email).apply();
        pref.edit().putString(Constants.MobileNo, MobileNo).apply();
        pref.edit().putString(Constants.CompletedProfile, CompletedProfile).apply();
        pref.edit().putString(Constants.lastName,lastName).apply();
        pref.edit().putBoolean(Constants.isLogin,isLogined).apply();
        pref.edit().putString(Constants.MemberImage,ImageName).apply();
        pref.edit().putString(Constants.Address,Address).apply();
    }


    public String getString(String KEY)
    {
        // Returns null for an absent key, unlike getCompanyDetail's default.
        return pref.getString(KEY,null);
    }
    public void putStrring(String KEY,String value)
    {

        pref.edit().putString(KEY,value).commit();
    }
}
