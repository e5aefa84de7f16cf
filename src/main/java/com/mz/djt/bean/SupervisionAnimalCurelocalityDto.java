/*
 * Pairs one farm inspection record with its list of check-content rows and moves both through an
 * Android Parcel. The record is nested with writeParcelable, which stores its class name so that
 * readParcelable can find its CREATOR. The rows go through writeList and readList, so each element
 * must be a type that Parcel.writeValue can write.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/***畜禽
 * 养殖场-表格内容实体类
 * 畜禽养殖场-详情表格内容实体类*/
public class SupervisionAnimalCurelocalityDto implements Parcelable {

    /**
     * mapList : [{"id":"","code":"1","name":"人员","mainContent":"养殖场办理了合法的畜禽生产经营许可证","checkFlag":"1"},{"id":"","code":"1","name":"人员","mainContent":"有畜禽病死尸体等 无害化处理记录","checkFlag":"1"},{"id":"","code":"1","name":"人员","mainContent":"养殖场所场周围环境搞好卫生","checkFlag":"1"},{"id":"","code":"1","name":"人员","mainContent":"养殖场所有工作人员，饲养人员上岗时穿工作服","checkFlag":"1"},{"id":"","code":"1","name":"人员","mainContent":"养殖场所门口设有消毒池，消毒池有专人管理","checkFlag":"1"}]
     */

    private SupervisionAnimalCurelocalityBean sac;
    private List<SupervisionCheckContentBean> mapList;

    public SupervisionAnimalCurelocalityBean getSac() {
        return sac;
    }

    public void setSac(SupervisionAnimalCurelocalityBean sac) {
        this.sac = sac;
    }

    public List<SupervisionCheckContentBean> getMapList() {
        return mapList;
    }

    public void setMapList(List<SupervisionCheckContentBean> mapList) {
        this.mapList = mapList;
    }

    public SupervisionAnimalCurelocalityDto() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null sac is written as a null marker and comes back as null.
        dest.writeParcelable(this.sac, flags);
        // A null mapList is written as length -1. readList then adds nothing, so the rebuilt
        // object has an empty list and not null.
        dest.writeList(this.mapList);
    }

    protected SupervisionAnimalCurelocalityDto(Parcel in) {
        this.sac = in.readParcelable(SupervisionAnimalCurelocalityBean.class.getClassLoader());
        // readList only adds into an existing list, so one must be created before the call.
        this.mapList = new ArrayList<SupervisionCheckContentBean>();
        in.readList(this.mapList, SupervisionCheckContentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SupervisionAnimalCurelocalityDto> CREATOR = new Parcelable.Creator<SupervisionAnimalCurelocalityDto>() {
        @Override
        public SupervisionAnimalCurelocalityDto createFromParcel(Parcel source) {
            return new SupervisionAnimalCurelocalityDto(source);
        }

        @Override
        public SupervisionAnimalCurelocalityDto[] newArray(int size) {
            return new SupervisionAnimalCurelocalityDto[size];
        }
    };
}
