/*
 * Describes one parking place and its lock, keeping plain fields for values and ObservableField
 * wrappers for data binding. Only setImei and setParkName copy their value into a matching
 * observable, so bound views track those two; the other plain setters change no view. The image
 * URL setters write only into their observables, while the upload URL fields are stored plainly
 * and never reach the observables. The add-lock observables have getters only and are edited
 * through the returned objects.
 */
package com.telronor.park.model.beans;

import android.databinding.ObservableField;

public class Carport {

    private String address;
    private String imei;
    private int lockStatus;//0有锁 1 无锁
    private String parkId;
    private String parkName;
    private String placeId;
    private String placeNo;
    private int placeStatus;//0正常启用 1未启用
    private int showStatus;//0正常启用 1已删除

    /**
     * These upload paths are independent of urlCarportImg and urlContractImg; setting one does not
     * change the other.
     */
    private String urlContratcForUpload;
    private String urlCarportForUpload;

    private String lockName; // 车位锁名字

    private ObservableField<String> urlCarportImg = new ObservableField<>();
    private ObservableField<String> urlContractImg = new ObservableField<>();
    /**
     * Field initializers run in order before any setter, so this starts out wrapping null and gets
     * a park name only from setParkName.
     */
    private ObservableField<String> parkNameOb = new ObservableField<>(parkName);
    /**
     * Starts as an empty string while imei itself starts as null, so the two differ until setImei
     * is called.
     */
    private ObservableField<String> imeiOb = new ObservableField<>("");
    /**
     * Not linked to lockName or imei; nothing in this class copies values between them.
     */
    private ObservableField<String> nameObForAddLock = new ObservableField<>("");
    private ObservableField<String> imeiObForAddLock = new ObservableField<>("");

    public Carport() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
        // Mirrors the value so views bound to imeiOb refresh; assigning the field directly would
        // skip this.
        imeiOb.set(imei);
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
        parkNameOb.set(parkName);
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(String placeNo) {
        this.placeNo = placeNo;
    }

    public int getPlaceStatus() {
        return placeStatus;
    }

    public void setPlaceStatus(int placeStatus) {
        this.placeStatus = placeStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public ObservableField<String> getUrlCarportImg() {
        return urlCarportImg;
    }

    /**
     * Sets the value inside the existing observable instead of replacing it, so bindings made
     * through getUrlCarportImg stay attached.
     */
    public void setUrlCarportImg(String urlCarportImg) {
        this.urlCarportImg.set(urlCarportImg);
    }


    public ObservableField<String> getUrlContractImg() {
        return urlContractImg;
    }

    public void setUrlContractImg(String urlContractImg) {
        this.urlContractImg.set(urlContractImg);
    }

    public ObservableField<String> getParkNameOb() {
        return parkNameOb;
    }

    /**
     * Swaps the whole instance: views bound to the old one stop seeing updates, and later
     * setParkName calls write to this new one.
     */
    public void setParkNameOb(ObservableField<String> parkNameOb) {
        this.parkNameOb = parkNameOb;
    }

    public ObservableField<String> getImeiOb() {
        return imeiOb;
    }

    public void setImeiOb(ObservableField<String> imeiOb) {
        this.imeiOb = imeiOb;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getUrlContratcForUpload() {
        return urlContratcForUpload;
    }

    public void setUrlContratcForUpload(String urlContratcForUpload) {
        this.urlContratcForUpload = urlContratcForUpload;
    }

    public String getUrlCarportForUpload() {
        return urlCarportForUpload;
    }

    public void setUrlCarportForUpload(String urlCarportForUpload) {
        this.urlCarportForUpload = urlCarportForUpload;
    }

    public ObservableField<String> getImeiObForAddLock() {
        return imeiObForAddLock;
    }


    public ObservableField<String> getNameObForAddLock() {
        return nameObForAddLock;
    }

}
