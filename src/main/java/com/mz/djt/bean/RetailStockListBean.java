/*
 * Holds one page of stock rows plus a set of summary rows, and moves them between Android
 * components through Parcel. The outer bean carries a PagingBean, with its page counters and
 * ListBean rows, and a TotalMapBean, whose three totals reuse the ListBean row type. Each class
 * writes its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back
 * in exactly that order. Nested beans are written whole by their parents, so the three levels must
 * stay in step whenever a field is added.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailStockListBean implements Parcelable {

    /**
     * Page counters and row list. This stays null until setPaging runs or a parcel supplies it.
     */
    private PagingBean paging;
    /**
     * Summary rows. This stays null until setTotalMap runs or a parcel supplies it.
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
        // paging is written before totalMap, and the Parcel constructor reads in that order.
        // Swapping either side would pass TotalMapBean data to PagingBean's reader and break
        // everything read after it.
        dest.writeParcelable(this.paging, flags);
        dest.writeParcelable(this.totalMap, flags);
    }

    /**
     * Leaves both fields null, so a caller must set them before reading nested values.
     */
    public RetailStockListBean() {
    }

    protected RetailStockListBean(Parcel in) {
        // writeParcelable records the nested class name with the data, so a class loader that can
        // resolve it is passed here. A field written as null comes back null.
        this.paging = in.readParcelable(PagingBean.class.getClassLoader());
        this.totalMap = in.readParcelable(TotalMapBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it rebuilds the bean
     * from a parcel or allocates typed arrays of it.
     */
    public static final Creator<RetailStockListBean> CREATOR = new Creator<RetailStockListBean>() {
        @Override
        public RetailStockListBean createFromParcel(Parcel source) {
            return new RetailStockListBean(source);
        }

        @Override
        public RetailStockListBean[] newArray(int size) {
            return new RetailStockListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, and none of the nested beans add any.
        return 0;
    }

    /**
     * The three totals share the ListBean row shape, so they hold the same town, name and seven
     * count fields as the page rows.
     */
    public static class TotalMapBean implements Parcelable {

        private PagingBean.ListBean sumTotal;
        private PagingBean.ListBean vacUserTotal;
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
            // The order is sumTotal, vacUserTotal, farmTotal. Each value is written with its class
            // name, so any of them may be null and it will be read back as null.
            dest.writeParcelable(this.sumTotal, flags);
            dest.writeParcelable(this.vacUserTotal, flags);
            dest.writeParcelable(this.farmTotal, flags);
        }

        public TotalMapBean() {
        }

        protected TotalMapBean(Parcel in) {
            // The reads must follow the write order above. Reading vacUserTotal first would put
            // the sum row's values into it.
            this.sumTotal = in.readParcelable(PagingBean.ListBean.class.getClassLoader());
            this.vacUserTotal = in.readParcelable(PagingBean.ListBean.class.getClassLoader());
            this.farmTotal = in.readParcelable(PagingBean.ListBean.class.getClassLoader());
        }

        public static final Creator<TotalMapBean> CREATOR = new Creator<TotalMapBean>() {
            @Override
            public TotalMapBean createFromParcel(Parcel source) {
                return new TotalMapBean(source);
            }

            @Override
            public TotalMapBean[] newArray(int size) {
                return new TotalMapBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * The page counters are stored exactly as given. Nothing checks them against each other, for
     * example that the list size does not exceed pageSize.
     */
    public static class PagingBean implements Parcelable {


        private int total;
        private int pageNum;
        private int pageSize;
        private boolean lastPage;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is three ints, the lastPage flag, then the row list. The constructor
            // mirrors this sequence one for one.
            dest.writeInt(this.total);
            dest.writeInt(this.pageNum);
            dest.writeInt(this.pageSize);
            // Parcel has no boolean write here, so true becomes byte 1 and false byte 0. On
            // reading, any nonzero byte counts as true.
            dest.writeByte(this.lastPage ? (byte) 1 : (byte) 0);
            // writeTypedList writes the element count and then each row's fields, with no class
            // names. A null list is written as count -1, and each null element gets its own
            // marker.
            dest.writeTypedList(this.list);
        }

        public PagingBean() {
        }

        protected PagingBean(Parcel in) {
            this.total = in.readInt();
            this.pageNum = in.readInt();
            this.pageSize = in.readInt();
            this.lastPage = in.readByte() != 0;
            // ListBean.CREATOR must be passed because the typed list stores no class names. The
            // result is a new ArrayList, or null when a null list was written.
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        public static final Creator<PagingBean> CREATOR = new Creator<PagingBean>() {
            @Override
            public PagingBean createFromParcel(Parcel source) {
                return new PagingBean(source);
            }

            @Override
            public PagingBean[] newArray(int size) {
                return new PagingBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One row of the stock list: a town name and id, a vacUserName, and seven int counts.
         */
        public static class ListBean implements Parcelable {

            private String town;
            private long townId;
            private String vacUserName;
            private int pigScale;
            private int oxScale;
            private int sheepScale;
            private int chickenScale;
            private int duckScale;
            private int gooseScale;
            private int otherScale;

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public long getTownId() {
                return townId;
            }

            public void setTownId(long townId) {
                this.townId = townId;
            }

            public String getVacUserName() {
                return vacUserName;
            }

            public void setVacUserName(String vacUserName) {
                this.vacUserName = vacUserName;
            }

            public int getPigScale() {
                return pigScale;
            }

            public void setPigScale(int pigScale) {
                this.pigScale = pigScale;
            }

            public int getOxScale() {
                return oxScale;
            }

            public void setOxScale(int oxScale) {
                this.oxScale = oxScale;
            }

            public int getSheepScale() {
                return sheepScale;
            }

            public void setSheepScale(int sheepScale) {
                this.sheepScale = sheepScale;
            }

            public int getChickenScale() {
                return chickenScale;
            }

            public void setChickenScale(int chickenScale) {
                this.chickenScale = chickenScale;
            }

            public int getDuckScale() {
                return duckScale;
            }

            public void setDuckScale(int duckScale) {
                this.duckScale = duckScale;
            }

            public int getGooseScale() {
                return gooseScale;
            }

            public void setGooseScale(int gooseScale) {
                this.gooseScale = gooseScale;
            }

            public int getOtherScale() {
                return otherScale;
            }

            public void setOtherScale(int otherScale) {
                this.otherScale = otherScale;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is town, townId, vacUserName, then the seven counts from pig to other.
                // Field widths matter as well as order. If townId were read with readInt instead
                // of readLong, vacUserName would start halfway through the long and every later
                // count would shift.
                dest.writeString(this.town);
                dest.writeLong(this.townId);
                dest.writeString(this.vacUserName);
                dest.writeInt(this.pigScale);
                dest.writeInt(this.oxScale);
                dest.writeInt(this.sheepScale);
                dest.writeInt(this.chickenScale);
                dest.writeInt(this.duckScale);
                dest.writeInt(this.gooseScale);
                dest.writeInt(this.otherScale);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                // This mirrors writeToParcel step for step. Strings written as null come back as
                // null.
                this.town = in.readString();
                this.townId = in.readLong();
                this.vacUserName = in.readString();
                this.pigScale = in.readInt();
                this.oxScale = in.readInt();
                this.sheepScale = in.readInt();
                this.chickenScale = in.readInt();
                this.duckScale = in.readInt();
                this.gooseScale = in.readInt();
                this.otherScale = in.readInt();
            }

            /**
             * The PagingBean constructor uses this creator to rebuild each row of the typed list.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Rows hold only strings and numbers, so there are no file descriptors to report.
                return 0;
            }
        }
    }
}
