/*
 * Parcelable user profile record that extends BaseCellInfo. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR uses that constructor to
 * rebuild instances. Only this class's fields travel through the parcel, and the getters for
 * UserGroup and WorkPost return an empty string whatever was stored.
 */
package com.ixdebex.android.inscription.ui.personal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdebex.android.inscription.ui.base.cell.BaseCellInfo;

public class PersonalInfo extends BaseCellInfo implements Parcelable {

    private String ID;
    private String Name;
    private String UserCode;
    private String UserGroup;
    private String SFZ;
    private String WorkPost;
    private String UserType;
    private String Sex;
    private String UserNO;
    private String Age;
    private String FingerSign;
    private String FaseSign;
    private String Tel;
    private int UserStatus;
    private int IsStop;
    private String WeiXinID;
    private int Driver;
    private long CreateTime;
    private String AppointStatus;
    private String PicUrl;


    public PersonalInfo() {
    }

    /**
     * Forwards the cell's type, its left and right text, and its arrow flag to BaseCellInfo. None
     * of these values are written by writeToParcel.
     */
    public PersonalInfo(int type, String leftText, String rightText, boolean showRightArrow) {
        super(type, leftText, rightText, showRightArrow);
    }

    public PersonalInfo(int type) {
        super(type);
    }

    /**
     * The reads must mirror writeToParcel in order and type. For example, adding a string to
     * writeToParcel without a matching readString here would shift every later read, and
     * UserStatus would then be taken from the wrong bytes. This constructor relies on
     * BaseCellInfo's no-argument constructor for the base fields.
     */
    protected PersonalInfo(Parcel in) {
        ID = in.readString();
        Name = in.readString();
        UserCode = in.readString();
        UserGroup = in.readString();
        SFZ = in.readString();
        WorkPost = in.readString();
        UserType = in.readString();
        Sex = in.readString();
        UserNO = in.readString();
        Age = in.readString();
        FingerSign = in.readString();
        FaseSign = in.readString();
        Tel = in.readString();
        UserStatus = in.readInt();
        IsStop = in.readInt();
        WeiXinID = in.readString();
        Driver = in.readInt();
        CreateTime = in.readLong();
        AppointStatus = in.readString();
        PicUrl = in.readString();
    }

    /**
     * Parcelable requires this CREATOR. newArray returns an array filled with nulls, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserGroup() {
        // Always returns an empty string. The value passed to setUserGroup is still stored and
        // still written to the parcel.
        return "";
    }

    public void setUserGroup(String userGroup) {
        UserGroup = userGroup;
    }

    public String getSFZ() {
        return SFZ;
    }

    public void setSFZ(String SFZ) {
        this.SFZ = SFZ;
    }

    public String getWorkPost() {
        // Always returns an empty string, while setWorkPost still stores the value and
        // writeToParcel still writes it.
        return "";
    }

    public void setWorkPost(String workPost) {
        WorkPost = workPost;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getUserNO() {
        return UserNO;
    }

    public void setUserNO(String userNO) {
        UserNO = userNO;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getFingerSign() {
        return FingerSign;
    }

    public void setFingerSign(String fingerSign) {
        FingerSign = fingerSign;
    }

    public String getFaseSign() {
        return FaseSign;
    }

    public void setFaseSign(String faseSign) {
        FaseSign = faseSign;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * The plain int fields UserStatus, IsStop and Driver are parcelled with writeInt and readInt,
     * so their order matters as much as the strings' order does.
     */
    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public int getIsStop() {
        return IsStop;
    }

    public void setIsStop(int isStop) {
        IsStop = isStop;
    }

    public String getWeiXinID() {
        return WeiXinID;
    }

    public void setWeiXinID(String weiXinID) {
        WeiXinID = weiXinID;
    }

    public int getDriver() {
        return Driver;
    }

    public void setDriver(int driver) {
        Driver = driver;
    }

    /**
     * CreateTime is the only long field, and it must stay paired with readLong in the Parcel
     * constructor.
     */
    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getAppointStatus() {
        return AppointStatus;
    }

    public void setAppointStatus(String appointStatus) {
        AppointStatus = appointStatus;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Name);
        dest.writeString(UserCode);
        dest.writeString(UserGroup);
        dest.writeString(SFZ);
        dest.writeString(WorkPost);
        dest.writeString(UserType);
        dest.writeString(Sex);
        dest.writeString(UserNO);
        dest.writeString(Age);
        dest.writeString(FingerSign);
        dest.writeString(FaseSign);
        dest.writeString(Tel);
        dest.writeInt(UserStatus);
        dest.writeInt(IsStop);
        dest.writeString(WeiXinID);
        dest.writeInt(Driver);
        dest.writeLong(CreateTime);
        dest.writeString(AppointStatus);
        dest.writeString(PicUrl);
    }
}
