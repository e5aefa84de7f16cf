/*
 * Bundles one feed business record with its check-content rows and its product list, and moves
 * them between Android components as a Parcelable. The parcel holds the record, then the check
 * rows, then the products, and the Parcel constructor reads them back in that order. Each of the
 * three parts uses a different Parcel call, so each has its own rule for element types and for
 * null. The getters and setters do nothing but hold references.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/***饲料、饲料添加剂生产企业-表格内容实体类
 * 饲料、饲料添加剂生产经营企业-详情表格内容实体类*/
public class SupervisionForageManageBusinessDto implements Parcelable {

    /**
     * mapList : [{"id":"","code":"1131","name":"人员","mainContent":"有饲料、饲料添加剂生产许可证","checkFlag":"1"},{"id":"","code":"1131","name":"人员","mainContent":"厂区内无其他非生产人员的住所,员工宿舍、食堂等生活设施远离生产操作区","checkFlag":"1"},{"id":"","code":"1133","name":"场地","mainContent":"生产厂地面硬化或平整、无杂草","checkFlag":"1"},{"id":"","code":"1135","name":"原料","mainContent":"原料按品种、品名、产地、等级、生产日期、購入日期等分类存放,并有明显标志和记录,帐物相符;","checkFlag":"1"},{"id":"","code":"1134","name":"车间","mainContent":"饲料生产厂的筛选及过磅房、混合好的成品、原料暂存区、待检区及不合格产品隔离区等远离有毒有害场所,其他生产区域也远离有毒有害场所","checkFlag":"1"}]
     * businessProductList : [{"id":"6","name":"饲料","categoryNo":"10","productNumber":"99","productType":"","productFunction":"","remark":"","create_time":"1536909000000","update_time":"","isDelete":"","productCate":"1"},{"id":"208","name":"水","categoryNo":"1000","productNumber":"44","productType":"355","productFunction":"","remark":"水水水水水水","create_time":"1534950549000","update_time":"1535083378000","isDelete":"0","productCate":"1"},{"id":"333","name":"酒","categoryNo":"12","productNumber":"32423","productType":"","productFunction":"","remark":"","create_time":"1536909000000","update_time":"","isDelete":"","productCate":"1"},{"id":"f6cd0977-d1d1-4544-ab85-9ea8e98201be","name":"苹果","categoryNo":"51","productNumber":"23","productType":"124","productFunction":"水果","remark":"香甜可口","create_time":"1535683293000","update_time":"1535683293000","isDelete":"0","productCate":"1"},{"id":"","name":"白酒","categoryNo":"123","productNumber":"2g","productType":"100","productFunction":"","remark":"","create_time":"1535936154000","update_time":"","isDelete":"","productCate":"0"}]
     */

    private SupervisionForageManageBusiness sfmb;
    /**
     * Its elements must be Parcelable, because the parcel code uses writeTypedList and
     * createTypedArrayList with SupervisionProductBean.CREATOR for this list.
     */
    private List<SupervisionProductBean> businessProducList;
    private List<SupervisionCheckContentBean> mapList;

    public List<SupervisionProductBean> getBusinessProducList() {
        return businessProducList;
    }

    public void setBusinessProducList(List<SupervisionProductBean> businessProducList) {
        this.businessProducList = businessProducList;
    }

    public SupervisionForageManageBusiness getSfmb() {
        return sfmb;
    }

    public void setSfmb(SupervisionForageManageBusiness sfmb) {
        this.sfmb = sfmb;
    }

    public List<SupervisionCheckContentBean> getMapList() {
        return mapList;
    }

    public void setMapList(List<SupervisionCheckContentBean> mapList) {
        this.mapList = mapList;
    }

    public SupervisionForageManageBusinessDto() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name first. A null sfmb is written as a null marker and
        // is read back as null.
        dest.writeParcelable(this.sfmb, flags);
        // writeList sends each element through writeValue. A null list writes -1, which readList
        // later turns into an empty list.
        dest.writeList(this.mapList);
        // writeTypedList writes a length and then each element without class names. A null list
        // writes -1, which createTypedArrayList turns back into null, unlike mapList above.
        dest.writeTypedList(this.businessProducList);
    }

    protected SupervisionForageManageBusinessDto(Parcel in) {
        this.sfmb = in.readParcelable(SupervisionForageManageBusiness.class.getClassLoader());
        // readList only adds into an existing list, so one is created here first.
        this.mapList = new ArrayList<SupervisionCheckContentBean>();
        in.readList(this.mapList, SupervisionCheckContentBean.class.getClassLoader());
        // Must be read after mapList, because the three parts sit in the parcel by position.
        this.businessProducList = in.createTypedArrayList(SupervisionProductBean.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<SupervisionForageManageBusinessDto> CREATOR = new Parcelable.Creator<SupervisionForageManageBusinessDto>() {
        @Override
        public SupervisionForageManageBusinessDto createFromParcel(Parcel source) {
            return new SupervisionForageManageBusinessDto(source);
        }

        @Override
        public SupervisionForageManageBusinessDto[] newArray(int size) {
            return new SupervisionForageManageBusinessDto[size];
        }
    };
}
