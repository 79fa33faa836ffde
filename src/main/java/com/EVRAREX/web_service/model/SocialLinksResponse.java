/*
 * Holds a social links response that can move between Android components as a Parcelable and can
 * also be Java-serialized. Gson annotations bind each field to a JSON key with different casing,
 * such as "StatusCode" to statusCode. Parceling writes statusCode, message and then the data list,
 * and the protected constructor, reached through CREATOR, reads them back in that same order. The
 * Datum rows implement only Serializable, so writeList stores each row through Java serialization.
 */
package com.EVRAREX.web_service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialLinksResponse implements Serializable, Parcelable
{

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Starts null; after a round trip through a Parcel it holds a list, possibly empty, because
     * the Parcel constructor assigns a new one.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;
    /**
     * Fixes the Java serialization version; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private final static long serialVersionUID = 5783415204386223232L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SocialLinksResponse() {
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Datum holds a hidden reference to a SocialLinksResponse,
     * and Java serialization of a Datum also writes that enclosing response, which is Serializable
     * too.
     */
    public class Datum implements Serializable
    {

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("MsrNo")
        @Expose
        private String msrNo;
        @SerializedName("Facebook_Page")
        @Expose
        private String facebookPage;
        @SerializedName("Facebook_Share")
        @Expose
        private String facebookShare;
        @SerializedName("Instagram_Page")
        @Expose
        private String instagramPage;
        @SerializedName("Instagram_Share")
        @Expose
        private String instagramShare;
        @SerializedName("Twitter_Page")
        @Expose
        private String twitterPage;
        @SerializedName("Twitter_Share")
        @Expose
        private String twitterShare;
        @SerializedName("GooglePlus_Page")
        @Expose
        private String googlePlusPage;
        @SerializedName("GooglePlus_Share")
        @Expose
        private String googlePlusShare;
        @SerializedName("Linkdin_Page")
        @Expose
        private String linkdinPage;
        @SerializedName("Pinterest_Page")
        @Expose
        private String pinterestPage;
        @SerializedName("GooglePlay_URL")
        @Expose
        private String googlePlayURL;
        @SerializedName("Youtube_URL")
        @Expose
        private String youtubeURL;
        @SerializedName("Skype_URL")
        @Expose
        private String skypeURL;
        @SerializedName("Facebook_Likes")
        @Expose
        private String facebookLikes;
        @SerializedName("CommonScript")
        @Expose
        private String commonScript;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getMsrNo() {
            return msrNo;
        }

        public void setMsrNo(String msrNo) {
            this.msrNo = msrNo;
        }

        public String getFacebookPage() {
            return facebookPage;
        }

        public void setFacebookPage(String facebookPage) {
            this.facebookPage = facebookPage;
        }

        public String getFacebookShare() {
            return facebookShare;
        }

        public void setFacebookShare(String facebookShare) {
            this.facebookShare = facebookShare;
        }

        public String getInstagramPage() {
            return instagramPage;
        }

        public void setInstagramPage(String instagramPage) {
            this.instagramPage = instagramPage;
        }

        public String getInstagramShare() {
            return instagramShare;
        }

        public void setInstagramShare(String instagramShare) {
            this.instagramShare = instagramShare;
        }

        public String getTwitterPage() {
            return twitterPage;
        }

        public void setTwitterPage(String twitterPage) {
            this.twitterPage = twitterPage;
        }

        public String getTwitterShare() {
            return twitterShare;
        }

        public void setTwitterShare(String twitterShare) {
            this.twitterShare = twitterShare;
        }

        public String getGooglePlusPage() {
            return googlePlusPage;
        }

        public void setGooglePlusPage(String googlePlusPage) {
            this.googlePlusPage = googlePlusPage;
        }

        public String getGooglePlusShare() {
            return googlePlusShare;
        }

        public void setGooglePlusShare(String googlePlusShare) {
            this.googlePlusShare = googlePlusShare;
        }

        public String getLinkdinPage() {
            return linkdinPage;
        }

        public void setLinkdinPage(String linkdinPage) {
            this.linkdinPage = linkdinPage;
        }

        public String getPinterestPage() {
            return pinterestPage;
        }

        public void setPinterestPage(String pinterestPage) {
            this.pinterestPage = pinterestPage;
        }

        public String getGooglePlayURL() {
            return googlePlayURL;
        }

        public void setGooglePlayURL(String googlePlayURL) {
            this.googlePlayURL = googlePlayURL;
        }

        public String getYoutubeURL() {
            return youtubeURL;
        }

        public void setYoutubeURL(String youtubeURL) {
            this.youtubeURL = youtubeURL;
        }

        public String getSkypeURL() {
            return skypeURL;
        }

        public void setSkypeURL(String skypeURL) {
            this.skypeURL = skypeURL;
        }

        public String getFacebookLikes() {
            return facebookLikes;
        }

        public void setFacebookLikes(String facebookLikes) {
            this.facebookLikes = facebookLikes;
        }

        public String getCommonScript() {
            return commonScript;
        }

        public void setCommonScript(String commonScript) {
            this.commonScript = commonScript;
        }

        /**
         * Writes all seventeen fields with writeValue, which tags each value with its type so a
         * null is written and read back as null; a reader would have to take them in exactly this
         * order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(iD);
            dest.writeValue(msrNo);
            dest.writeValue(facebookPage);
            dest.writeValue(facebookShare);
            dest.writeValue(instagramPage);
            dest.writeValue(instagramShare);
            dest.writeValue(twitterPage);
            dest.writeValue(twitterShare);
            dest.writeValue(googlePlusPage);
            dest.writeValue(googlePlusShare);
            dest.writeValue(linkdinPage);
            dest.writeValue(pinterestPage);
            dest.writeValue(googlePlayURL);
            dest.writeValue(youtubeURL);
            dest.writeValue(skypeURL);
            dest.writeValue(facebookLikes);
            dest.writeValue(commonScript);
        }

        /**
         * Returning 0 states that the parcelled data holds no file descriptors.
         */
        public int describeContents() {
            return  0;
        }

    }


    /**
     * Android looks up this public static field by the name CREATOR when rebuilding the object, so
     * it must keep that name and those modifiers.
     */
    public static final Parcelable.Creator<SocialLinksResponse> CREATOR = new Parcelable.Creator<SocialLinksResponse>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SocialLinksResponse createFromParcel(Parcel in) {
            return new SocialLinksResponse(in);
        }

        // Returns an array of nulls of the requested size, for code that rebuilds several
        // instances.
        public SocialLinksResponse[] newArray(int size) {
            return (new SocialLinksResponse[size]);
        }

    }
    ;

    /**
     * Reads the three values back in the order writeToParcel wrote them; reordering either method
     * without the other would put the message into statusCode and misread the list.
     */
    protected SocialLinksResponse(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null statusCode comes back as
        // null; the cast assumes a String or null was written here.
        this.statusCode = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills an existing list, so one has to be there first
        this.data = new ArrayList<>();
        // A null data list was written with a length of -1, which readList treats as zero items,
        // so it comes back as an empty list.
        in.readList(this.data, (Datum.class.getClassLoader()));
    }

    public int describeContents() {
        return  0;
    }

    /**
     * The list goes last; writeList writes its size and then each element through writeValue,
     * which stores the Serializable Datum rows by Java serialization.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(message);
        dest.writeList(data);
    }

}
