/*
 * Models a paged table of per-town counter rows plus three summary rows, and carries the whole
 * tree between Android components as a Parcelable. The outer object holds a PagingBean, whose list
 * has one ListBean per row, and a TotalMapBean, whose three slots each reuse the ListBean shape
 * for a totals row. Each type writes its fields to a Parcel in a fixed order and reads them back
 * in its protected Parcel constructor, which its CREATOR calls. The outer writers delegate to the
 * inner ones, so a field added to any type must go into both its writer and its reader at the same
 * position.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 村级防疫村级组织、专业队伍
 */
public class EpidemicVillageListItemBean implements Parcelable {


    /**
     * paging : {"total":30,"pageNum":1,"pageSize":10,"list":[{"town":"","vacUserName":"","vacType1":0,"vacType2":0,"vacType3":0,"vacType4":12,"vacType5":0,"vacType6":10,"vacType7":0,"vacType10":0,"vacType11":0},{"town":"","vacUserName":"","vacType1":0,"vacType2":0,"vacType3":0,"vacType4":0,"vacType5":0,"vacType6":0,"vacType7":0,"vacType10":0,"vacType11":0}],"lastPage":false}
     * totalMap : {"sumTotal":{"town":"合计","vacUserName":"","vacType1":4,"vacType2":4,"vacType3":4,"vacType4":5,"vacType5":5,"vacType6":5,"vacType7":5,"vacType10":4,"vacType11":4},"vacUserTotal":{"town":"疫苗采购人","vacUserName":"","vacType1":0,"vacType2":0,"vacType3":0,"vacType4":0,"vacType5":0,"vacType6":0,"vacType7":0,"vacType10":0,"vacType11":0},"farmTotal":{"town":"免疫的养殖场户","vacUserName":"","vacType1":4,"vacType2":4,"vacType3":4,"vacType4":5,"vacType5":5,"vacType6":5,"vacType7":5,"vacType10":4,"vacType11":4}}
     */

    private PagingBean paging;
    /**
     * Both parts start null on a new instance. writeParcelable and readParcelable carry a null
     * through as null, so an empty object can still be parcelled.
     */
    private TotalMapBean totalMap;

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public TotalMapBean getTotalMap() {
        return totalMap;
    }

    public void setTotalMap(TotalMapBean totalMap) {
        this.totalMap = totalMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // paging is written before totalMap, and the Parcel constructor reads them in the same
        // order. If the two sides disagreed, each read would produce the other field's type and
        // the assignment would fail.
        dest.writeParcelable(this.paging, flags);
        dest.writeParcelable(this.totalMap, flags);
    }

    /**
     * Leaves both parts null, for building the object through the setters instead of from a
     * Parcel.
     */
    public EpidemicVillageListItemBean() {
    }

    protected EpidemicVillageListItemBean(Parcel in) {
        // Each read passes the class loader of the expected nested type, so the class name
        // recorded by writeParcelable can be resolved and its CREATOR found.
        this.paging = in.readParcelable(PagingBean.class.getClassLoader());
        this.totalMap = in.readParcelable(TotalMapBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, and each nested type returns 0 for
        // the same reason.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<EpidemicVillageListItemBean> CREATOR = new Parcelable.Creator<EpidemicVillageListItemBean>() {
        @Override
        public EpidemicVillageListItemBean createFromParcel(Parcel source) {
            return new EpidemicVillageListItemBean(source);
        }

        @Override
        public EpidemicVillageListItemBean[] newArray(int size) {
            return new EpidemicVillageListItemBean[size];
        }
    };

    /**
     * Holds one page of rows and its position: the total count, page number, page size and a
     * last-page flag. The last-page flag is stored as given, not derived. With total 30 and
     * pageSize 10, as in the sample below, page 1 is not the last, but only the sender's value
     * decides what isLastPage returns.
     */
    public static class PagingBean implements Parcelable {
        /**
         * total : 30
         * pageNum : 1
         * pageSize : 10
         * list : [{"town":"","vacUserName":"","vacType1":0,"vacType2":0,"vacType3":0,"vacType4":12,"vacType5":0,"vacType6":10,"vacType7":0,"vacType10":0,"vacType11":0},{"town":"","vacUserName":"","vacType1":0,"vacType2":0,"vacType3":0,"vacType4":0,"vacType5":0,"vacType6":0,"vacType7":0,"vacType10":0,"vacType11":0}]
         * lastPage : false
         */

        private int total;
        private int pageNum;
        private int pageSize;
        private boolean lastPage;
        /**
         * The list may be null. writeTypedList records a null list as length -1, and
         * createTypedArrayList turns that back into null, so a null list and an empty list stay
         * distinct after parcelling.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        /**
         * Returns the stored list itself, not a copy, so any change made through the returned list
         * also changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is total, pageNum, pageSize, lastPage, then list, and the Parcel
            // constructor reads in exactly this order. A Parcel carries no field names, so
            // reordering either side would silently shift values between the three ints.
            dest.writeInt(this.total);
            dest.writeInt(this.pageNum);
            dest.writeInt(this.pageSize);
            // The flag is written as one byte, 1 for true and 0 for false.
            dest.writeByte(this.lastPage ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.list);
        }

        public PagingBean() {
        }

        protected PagingBean(Parcel in) {
            this.total = in.readInt();
            this.pageNum = in.readInt();
            this.pageSize = in.readInt();
            // Any nonzero byte reads as true, so the 1 written for true comes back true and the 0
            // comes back false.
            this.lastPage = in.readByte() != 0;
            // Builds each element with ListBean.CREATOR and returns a new ArrayList, not the list
            // instance that was written.
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's readParcelable reaches this creator through the class loader it
         * passes.
         */
        public static final Parcelable.Creator<PagingBean> CREATOR = new Parcelable.Creator<PagingBean>() {
            @Override
            public PagingBean createFromParcel(Parcel source) {
                return new PagingBean(source);
            }

            @Override
            public PagingBean[] newArray(int size) {
                return new PagingBean[size];
            }
        };

        /**
         * Represents one table row: a town name and id, a user name, and nine integer counters
         * named vacType1 to vacType7, vacType10 and vacType11. The same shape is used for the page
         * rows and for the three summary rows in TotalMapBean.
         */
        public static class ListBean implements Parcelable {
            /**
             * town :
             * vacUserName :
             * vacType1 : 0
             * vacType2 : 0
             * vacType3 : 0
             * vacType4 : 12
             * vacType5 : 0
             * vacType6 : 10
             * vacType7 : 0
             * vacType10 : 0
             * vacType11 : 0
             */

            private String town;
            /**
             * townId is not in the sample above. It is 0 unless set, and it is parcelled as a long
             * directly after town.
             */
            private long townId;

            public long getTownId() {
                return townId;
            }

            public void setTownId(long townId) {
                this.townId = townId;
            }

            private String vacUserName;

            /**
             * All counters are 0 until set, so a row built without setters parcels as nine zeros.
             */
            private int vacType1;
            private int vacType2;
            private int vacType3;
            private int vacType4;
            private int vacType5;
            private int vacType6;
            private int vacType7;
            private int vacType10;
            private int vacType11;

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public String getVacUserName() {
                return vacUserName;
            }

            public void setVacUserName(String vacUserName) {
                this.vacUserName = vacUserName;
            }

            public int getVacType1() {
                return vacType1;
            }

            public void setVacType1(int vacType1) {
                this.vacType1 = vacType1;
            }

            public int getVacType2() {
                return vacType2;
            }

            public void setVacType2(int vacType2) {
                this.vacType2 = vacType2;
            }

            public int getVacType3() {
                return vacType3;
            }

            public void setVacType3(int vacType3) {
                this.vacType3 = vacType3;
            }

            public int getVacType4() {
                return vacType4;
            }

            public void setVacType4(int vacType4) {
                this.vacType4 = vacType4;
            }

            public int getVacType5() {
                return vacType5;
            }

            public void setVacType5(int vacType5) {
                this.vacType5 = vacType5;
            }

            public int getVacType6() {
                return vacType6;
            }

            public void setVacType6(int vacType6) {
                this.vacType6 = vacType6;
            }

            public int getVacType7() {
                return vacType7;
            }

            public void setVacType7(int vacType7) {
                this.vacType7 = vacType7;
            }

            public int getVacType10() {
                return vacType10;
            }

            public void setVacType10(int vacType10) {
                this.vacType10 = vacType10;
            }

            public int getVacType11() {
                return vacType11;
            }

            public void setVacType11(int vacType11) {
                this.vacType11 = vacType11;
            }

            public ListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes town, townId and vacUserName, then the nine counters in ascending numeric
                // order. The Parcel constructor mirrors this one for one, including townId sitting
                // between the two strings, so reading a string where townId belongs would misalign
                // every later counter.
                dest.writeString(this.town);
                dest.writeLong(this.townId);
                dest.writeString(this.vacUserName);
                dest.writeInt(this.vacType1);
                dest.writeInt(this.vacType2);
                dest.writeInt(this.vacType3);
                dest.writeInt(this.vacType4);
                dest.writeInt(this.vacType5);
                dest.writeInt(this.vacType6);
                dest.writeInt(this.vacType7);
                dest.writeInt(this.vacType10);
                dest.writeInt(this.vacType11);
            }

            protected ListBean(Parcel in) {
                // writeString records null distinctly, so a null town or vacUserName comes back as
                // null rather than an empty string.
                this.town = in.readString();
                this.townId = in.readLong();
                this.vacUserName = in.readString();
                this.vacType1 = in.readInt();
                this.vacType2 = in.readInt();
                this.vacType3 = in.readInt();
                this.vacType4 = in.readInt();
                this.vacType5 = in.readInt();
                this.vacType6 = in.readInt();
                this.vacType7 = in.readInt();
                this.vacType10 = in.readInt();
                this.vacType11 = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * PagingBean uses this creator for its typed list, and TotalMapBean's readParcelable
             * calls reach it through ListBean's class loader.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }

    /**
     * Groups three summary rows stored as named ListBean fields rather than a map. In the sample
     * shown, each row keeps a label string in its town field.
     */
    public static class TotalMapBean implements Parcelable {
        /**
         * sumTotal : {"town":"合计","vacUserName":"","vacType1":4,"vacType2":4,"vacType3":4,"vacType4":5,"vacType5":5,"vacType6":5,"vacType7":5,"vacType10":4,"vacType11":4}
         * vacUserTotal : {"town":"疫苗采购人","vacUserName":"","vacType1":0,"vacType2":0,"vacType3":0,"vacType4":0,"vacType5":0,"vacType6":0,"vacType7":0,"vacType10":0,"vacType11":0}
         * farmTotal : {"town":"免疫的养殖场户","vacUserName":"","vacType1":4,"vacType2":4,"vacType3":4,"vacType4":5,"vacType5":5,"vacType6":5,"vacType7":5,"vacType10":4,"vacType11":4}
         */
        private PagingBean.ListBean sumTotal;
        private PagingBean.ListBean vacUserTotal;
        /**
         * Any of the three rows may be null, and writeParcelable keeps that null through the round
         * trip.
         */
        private PagingBean.ListBean farmTotal;

        public PagingBean.ListBean getSumTotal() {
            return sumTotal;
        }

        public void setSumTotal(PagingBean.ListBean sumTotal) {
            this.sumTotal = sumTotal;
        }

        public PagingBean.ListBean getVacUserTotal() {
            return vacUserTotal;
        }

        public void setVacUserTotal(PagingBean.ListBean vacUserTotal) {
            this.vacUserTotal = vacUserTotal;
        }

        public PagingBean.ListBean getFarmTotal() {
            return farmTotal;
        }

        public void setFarmTotal(PagingBean.ListBean farmTotal) {
            this.farmTotal = farmTotal;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is sumTotal, vacUserTotal, then farmTotal. All three share one type, so if
            // the reader's order drifted from this one, nothing would fail; the rows would simply
            // land in the wrong fields.
            dest.writeParcelable(this.sumTotal, flags);
            dest.writeParcelable(this.vacUserTotal, flags);
            dest.writeParcelable(this.farmTotal, flags);
        }

        public TotalMapBean() {
        }

        protected TotalMapBean(Parcel in) {
            // Each read passes ListBean's class loader because each slot was written as a
            // ListBean.
            this.sumTotal = in.readParcelable(PagingBean.ListBean.class.getClassLoader());
            this.vacUserTotal = in.readParcelable(PagingBean.ListBean.class.getClassLoader());
            this.farmTotal = in.readParcelable(PagingBean.ListBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createFromParcel delegates to the protected constructor above, and newArray only
         * allocates an array of nulls.
         */
        public static final Parcelable.Creator<TotalMapBean> CREATOR = new Parcelable.Creator<TotalMapBean>() {
            @Override
            public TotalMapBean createFromParcel(Parcel source) {
                return new TotalMapBean(source);
            }

            @Override
            public TotalMapBean[] newArray(int size) {
                return new TotalMapBean[size];
            }
        };
    }
}
