/*
 * Models one on-site drug operation inspection as a LitePal model: extending DataSupport gives it
 * LitePal's save, update, delete and query methods and maps its fields to a database table. It
 * records the number, status, inspector, inspection time and location, and the inspected unit with
 * its manager and phone. It also holds the licence and scene photo lists, business scope, sales
 * figure, premises, opinion, a list of check content groups of type
 * SupervisionCheckContentAdapter.ContentWithList, and a signature URL. The accessors are plain
 * field reads and writes, and because the class also implements Serializable, the same object can
 * be handled as a serialized value.
 */
package com.mz.djt.bean;

import com.mz.djt.ui.task.dcfk.SupervisionCheckContentAdapter;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DrugOperDuChaBean extends DataSupport implements Serializable {

    /**
     * 单号
     */
    private String number;
    /**
     * 状态
     */
    private String status;
    /**
     * 监察人
     */
    private String jiancharen;
    /**
     * 监察时间
     */
    private long jianchashijian;
    /**
     * 监察位置
     */
    private String location;
    /**
     * 单位名称
     */
    private String unitName;
    /**
     * 负责人
     */
    private String fuzeName;
    /**
     * 手机号
     */
    private String mobilePhone;
    /**
     * 许可证照片
     */
    private List<String> xukePhotos;
    /**
     * 经营范围
     */
    private String jingyingfanwei;
    /**
     * 销售额
     */
    private String xiaoshoue;
    /**
     * 经营场所
     */
    private String jingyingAddress;
    /**
     * 检查现场照片
     */
    private List<String> photos;
    /**
     * 意见
     */
    private String yijian;
    /**
     * 所有类型
     */
    private List<SupervisionCheckContentAdapter.ContentWithList> contentBeans;

    /**
     * 签名
     */
    private String qianmingUrl;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJiancharen() {
        return jiancharen;
    }

    public void setJiancharen(String jiancharen) {
        this.jiancharen = jiancharen;
    }

    public long getJianchashijian() {
        return jianchashijian;
    }

    /**
     * jianchashijian is a primitive long, so an unset record reads 0, and whoever sets it decides
     * its unit.
     */
    public void setJianchashijian(long jianchashijian) {
        this.jianchashijian = jianchashijian;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getFuzeName() {
        return fuzeName;
    }

    public void setFuzeName(String fuzeName) {
        this.fuzeName = fuzeName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getJingyingfanwei() {
        return jingyingfanwei;
    }

    public void setJingyingfanwei(String jingyingfanwei) {
        this.jingyingfanwei = jingyingfanwei;
    }

    /**
     * xiaoshoue is kept as a String rather than a number, so any text is accepted and no
     * arithmetic or range check happens here.
     */
    public String getXiaoshoue() {
        return xiaoshoue;
    }

    public void setXiaoshoue(String xiaoshoue) {
        this.xiaoshoue = xiaoshoue;
    }

    public String getJingyingAddress() {
        return jingyingAddress;
    }

    public void setJingyingAddress(String jingyingAddress) {
        this.jingyingAddress = jingyingAddress;
    }

    /**
     * Both photo lists are stored as the caller's own list objects and are null until set.
     */
    public List<String> getXukePhotos() {
        return xukePhotos;
    }

    public void setXukePhotos(List<String> xukePhotos) {
        this.xukePhotos = xukePhotos;
    }

    public List<SupervisionCheckContentAdapter.ContentWithList> getContentBeans() {
        return contentBeans;
    }

    /**
     * Holds the caller's list of ContentWithList items directly, and the getter returns that same
     * list, so edits made through it change this record.
     */
    public void setContentBeans(List<SupervisionCheckContentAdapter.ContentWithList> contentBeans) {
        this.contentBeans = contentBeans;
    }

    public String getYijian() {
        return yijian;
    }

    public void setYijian(String yijian) {
        this.yijian = yijian;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getQianmingUrl() {
        return qianmingUrl;
    }

    /**
     * Stores whatever String is given, with no check that it is a well-formed URL.
     */
    public void setQianmingUrl(String qianmingUrl) {
        this.qianmingUrl = qianmingUrl;
    }
}
