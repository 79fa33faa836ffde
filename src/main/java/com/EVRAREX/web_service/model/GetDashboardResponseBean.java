/*
 * Holds a dashboard response as plain mutable values: a status code and a message at the top
 * level, then a list of DataBean entries, each carrying eight lists of nested record types. No
 * method here computes anything. Each getter returns its field as it stands, and each setter
 * overwrites the field with the reference passed in, so lists are shared with whoever supplied
 * them. Every leaf value is a String, including balances, identifiers and dates, so parsing and
 * null checks fall to the reader. Every field starts null except the unread count in
 * NotificationArrayBean, which starts as "0".
 */
package com.EVRAREX.web_service.model;

import java.util.List;

public class GetDashboardResponseBean {

    /**
     * Kept as a String rather than a number, so callers should compare it with equals. Two
     * distinct String objects with the same text are not == to each other. It is null until
     * setStatusCode is called.
     */
    private String StatusCode;
    private String Message;
    /**
     * A list of DataBean rather than a single object, and null by default, so getData returns null
     * on a bean whose setData was never called; check before iterating.
     */
    private List<DataBean> Data;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * changes what this bean holds and what any other holder of that list sees.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Stores the given reference unchanged. Null is accepted and handed back by getData, and the
     * caller keeps the ability to change the list afterwards.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created with new GetDashboardResponseBean.DataBean()
     * without an instance of the outer bean. The same holds for every record type nested inside
     * it.
     */
    public static class DataBean {
        /**
         * Each of these eight lists is independent and starts null. One list being set says
         * nothing about the others, so each needs its own null check.
         */
        private List<BalanceArrayBean> BalanceArray;
        private List<ServiceTypeArrayBean> ServiceTypeArray;
        private List<OperatorArrayBean> OperatorArray;
        private List<CircleArrayBean> CircleArray;
        private List<BannerArrayBean> BannerArray;
        private List<NoticBoardArrayBean> NoticBoardArray;
        private List<NotificationArrayBean> NotificationArray;
        private List<NewsArrayBean> NewsArray;

        /**
         * Like every list getter in this class, this returns the live list held in the field, or
         * null if its setter was never called.
         */
        public List<BalanceArrayBean> getBalanceArray() {
            return BalanceArray;
        }

        /**
         * Like every list setter here, this replaces the whole list reference. It does not merge
         * with the previous list, so earlier entries are dropped from this bean unless they are in
         * the new list.
         */
        public void setBalanceArray(List<BalanceArrayBean> BalanceArray) {
            this.BalanceArray = BalanceArray;
        }

        public List<ServiceTypeArrayBean> getServiceTypeArray() {
            return ServiceTypeArray;
        }

        public void setServiceTypeArray(List<ServiceTypeArrayBean> ServiceTypeArray) {
            this.ServiceTypeArray = ServiceTypeArray;
        }

        public List<OperatorArrayBean> getOperatorArray() {
            return OperatorArray;
        }

        public void setOperatorArray(List<OperatorArrayBean> OperatorArray) {
            this.OperatorArray = OperatorArray;
        }

        public List<CircleArrayBean> getCircleArray() {
            return CircleArray;
        }

        public void setCircleArray(List<CircleArrayBean> CircleArray) {
            this.CircleArray = CircleArray;
        }

        public List<BannerArrayBean> getBannerArray() {
            return BannerArray;
        }

        public void setBannerArray(List<BannerArrayBean> BannerArray) {
            this.BannerArray = BannerArray;
        }

        public List<NoticBoardArrayBean> getNoticBoardArray() {
            return NoticBoardArray;
        }

        public void setNoticBoardArray(List<NoticBoardArrayBean> NoticBoardArray) {
            this.NoticBoardArray = NoticBoardArray;
        }

        public List<NotificationArrayBean> getNotificationArray() {
            return NotificationArray;
        }

        public void setNotificationArray(List<NotificationArrayBean> NotificationArray) {
            this.NotificationArray = NotificationArray;
        }

        public List<NewsArrayBean> getNewsArray() {
            return NewsArray;
        }

        public void setNewsArray(List<NewsArrayBean> NewsArray) {
            this.NewsArray = NewsArray;
        }

        /**
         * Pairs an ID with a balance, both as Strings; nothing here links the two beyond holding
         * them in the same object.
         */
        public static class BalanceArrayBean {

            private String ID;
            /**
             * The balance is text, so arithmetic needs a parse by the caller; for example, new
             * BigDecimal("150.50") yields 150.50. A null here would throw at that parse, not in
             * this class.
             */
            private String Balance;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getBalance() {
                return Balance;
            }

            public void setBalance(String Balance) {
                this.Balance = Balance;
            }
        }

        /**
         * Five String fields describing one service type; none is validated or derived from
         * another.
         */
        public static class ServiceTypeArrayBean {

            private String ID;
            /**
             * Separate from ID, and nothing here keeps the two in step. Any match against the
             * ServiceTypeID held in OperatorArrayBean is a plain String comparison, so "1" and
             * "01" would not match.
             */
            private String ServiceTypeID;
            private String ServiceTypeName;
            /**
             * Stored exactly as set; nothing checks that it is a usable image reference or
             * non-empty.
             */
            private String ServiceTypeImage;
            private String SectionType;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getServiceTypeID() {
                return ServiceTypeID;
            }

            public void setServiceTypeID(String ServiceTypeID) {
                this.ServiceTypeID = ServiceTypeID;
            }

            public String getServiceTypeName() {
                return ServiceTypeName;
            }

            public void setServiceTypeName(String ServiceTypeName) {
                this.ServiceTypeName = ServiceTypeName;
            }

            public String getServiceTypeImage() {
                return ServiceTypeImage;
            }

            public void setServiceTypeImage(String ServiceTypeImage) {
                this.ServiceTypeImage = ServiceTypeImage;
            }

            public String getSectionType() {
                return SectionType;
            }

            public void setSectionType(String SectionType) {
                this.SectionType = SectionType;
            }
        }

        /**
         * Holds its own copies of ServiceTypeID and ServiceTypeName alongside the operator fields.
         * Changing a ServiceTypeArrayBean does not update these.
         */
        public static class OperatorArrayBean {

            private String ID;
            private String OperatorID;
            private String OperatorName;
            private String OperatorImage;
            /**
             * OperatorCode, OperatorID and ID are three independent Strings; setting one leaves
             * the others untouched.
             */
            private String OperatorCode;
            private String ServiceTypeID;
            private String ServiceTypeName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getOperatorID() {
                return OperatorID;
            }

            public void setOperatorID(String OperatorID) {
                this.OperatorID = OperatorID;
            }

            public String getOperatorName() {
                return OperatorName;
            }

            public void setOperatorName(String OperatorName) {
                this.OperatorName = OperatorName;
            }

            public String getOperatorImage() {
                return OperatorImage;
            }

            public void setOperatorImage(String OperatorImage) {
                this.OperatorImage = OperatorImage;
            }

            public String getOperatorCode() {
                return OperatorCode;
            }

            public void setOperatorCode(String OperatorCode) {
                this.OperatorCode = OperatorCode;
            }

            public String getServiceTypeID() {
                return ServiceTypeID;
            }

            public void setServiceTypeID(String ServiceTypeID) {
                this.ServiceTypeID = ServiceTypeID;
            }

            public String getServiceTypeName() {
                return ServiceTypeName;
            }

            public void setServiceTypeName(String ServiceTypeName) {
                this.ServiceTypeName = ServiceTypeName;
            }
        }

        /**
         * Four String fields for one circle entry; ID and CircleID are held separately and not
         * cross-checked.
         */
        public static class CircleArrayBean {

            private String ID;
            private String CircleID;
            private String CircleName;
            private String CircleCode;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCircleID() {
                return CircleID;
            }

            public void setCircleID(String CircleID) {
                this.CircleID = CircleID;
            }

            public String getCircleName() {
                return CircleName;
            }

            public void setCircleName(String CircleName) {
                this.CircleName = CircleName;
            }

            public String getCircleCode() {
                return CircleCode;
            }

            public void setCircleCode(String CircleCode) {
                this.CircleCode = CircleCode;
            }
        }

        /**
         * Five String fields for one banner; each getter returns exactly what its setter last
         * stored, or null.
         */
        public static class BannerArrayBean {

            private String ID;
            private String BannerName;
            private String BannerImage;
            private String BannerTitle;
            private String BannerDesc;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getBannerName() {
                return BannerName;
            }

            public void setBannerName(String BannerName) {
                this.BannerName = BannerName;
            }

            public String getBannerImage() {
                return BannerImage;
            }

            public void setBannerImage(String BannerImage) {
                this.BannerImage = BannerImage;
            }

            public String getBannerTitle() {
                return BannerTitle;
            }

            public void setBannerTitle(String BannerTitle) {
                this.BannerTitle = BannerTitle;
            }

            public String getBannerDesc() {
                return BannerDesc;
            }

            public void setBannerDesc(String BannerDesc) {
                this.BannerDesc = BannerDesc;
            }
        }

        /**
         * Nine String fields for one notice entry. No method here reads one field to decide
         * another.
         */
        public static class NoticBoardArrayBean {

            private String ID;
            private String Heading;
            private String Description;
            /**
             * StartDate and ExpiryDate are plain text; nothing here parses them or checks that the
             * start comes before the expiry. A reader filtering by date must parse both in
             * whatever format the sender used.
             */
            private String StartDate;
            private String ExpiryDate;
            /**
             * ModalPopupSize, BackgroundColor and BackgroundImage are stored without validation,
             * so an unexpected value reaches whatever renders them unchanged.
             */
            private String ModalPopupSize;
            private String BackgroundColor;
            private String BackgroundImage;
            /**
             * A count held as text: reading "3" as a number needs Integer.parseInt("3"), which
             * throws NumberFormatException for non-numeric text such as "".
             */
            private String TimesOfReminder;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getHeading() {
                return Heading;
            }

            public void setHeading(String Heading) {
                this.Heading = Heading;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String StartDate) {
                this.StartDate = StartDate;
            }

            public String getExpiryDate() {
                return ExpiryDate;
            }

            public void setExpiryDate(String ExpiryDate) {
                this.ExpiryDate = ExpiryDate;
            }

            public String getModalPopupSize() {
                return ModalPopupSize;
            }

            public void setModalPopupSize(String ModalPopupSize) {
                this.ModalPopupSize = ModalPopupSize;
            }

            public String getBackgroundColor() {
                return BackgroundColor;
            }

            public void setBackgroundColor(String BackgroundColor) {
                this.BackgroundColor = BackgroundColor;
            }

            public String getBackgroundImage() {
                return BackgroundImage;
            }

            public void setBackgroundImage(String BackgroundImage) {
                this.BackgroundImage = BackgroundImage;
            }

            public String getTimesOfReminder() {
                return TimesOfReminder;
            }

            public void setTimesOfReminder(String TimesOfReminder) {
                this.TimesOfReminder = TimesOfReminder;
            }
        }

        /**
         * Holds only the unread count; this is the one record type in the file whose field has a
         * starting value.
         */
        public static class NotificationArrayBean {

            /**
             * Starts as "0", so new NotificationArrayBean().getTotalUnread() returns "0" rather
             * than null. The default lasts only until a setter call; setTotalUnread(null) makes
             * later reads return null.
             */
            private String TotalUnread="0";

            public String getTotalUnread() {
                return TotalUnread;
            }

            public void setTotalUnread(String TotalUnread) {
                this.TotalUnread = TotalUnread;
            }
        }

        /**
         * Seven String fields for one news item. The FlashNews accessors come first but behave
         * like the rest.
         */
        public static class NewsArrayBean {

            private String ID;
            private String NewsName;
            private String NewsImage;
            private String NewsDesc;
            /**
             * Stored as given; nothing here checks that it parses as a URL.
             */
            private String NavigateURL;
            /**
             * A String, not a boolean, so the reader decides which text counts as set.
             * Boolean.parseBoolean("1") is false, for example.
             */
            private String FlashNews;
            /**
             * Date kept as text with no format enforced; sorting these Strings orders them by
             * characters, not by time.
             */
            private String NewsDate;

            public String getFlashNews() {
                return FlashNews;
            }

            /**
             * The parameter is lower-case, so the bare FlashNews on the left resolves to the
             * field. If the parameter were renamed to FlashNews, the line would assign the
             * parameter to itself and leave the field unchanged.
             */
            public void setFlashNews(String flashNews) {
                FlashNews = flashNews;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNewsName() {
                return NewsName;
            }

            public void setNewsName(String NewsName) {
                this.NewsName = NewsName;
            }

            public String getNewsImage() {
                return NewsImage;
            }

            public void setNewsImage(String NewsImage) {
                this.NewsImage = NewsImage;
            }

            public String getNewsDesc() {
                return NewsDesc;
            }

            public void setNewsDesc(String NewsDesc) {
                this.NewsDesc = NewsDesc;
            }

            public String getNavigateURL() {
                return NavigateURL;
            }

            public void setNavigateURL(String NavigateURL) {
                this.NavigateURL = NavigateURL;
            }

            public String getNewsDate() {
                return NewsDate;
            }

            public void setNewsDate(String NewsDate) {
                this.NewsDate = NewsDate;
            }
        }
    }
}
