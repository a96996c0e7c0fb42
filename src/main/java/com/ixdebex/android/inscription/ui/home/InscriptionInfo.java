/*
 * Carries one script record from the server and doubles as a list row marker through its type
 * field. As a Parcelable it passes between Android components: writeToParcel writes the five
 * strings and then userId, and the Parcel constructor reads them back in that order.
 */
package com.ixdebex.android.inscription.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InscriptionInfo implements Serializable, Parcelable {
    //泛型的create
    public static final Creator<InscriptionInfo> CREATOR = new Creator<InscriptionInfo>() {
        //从in中创建出实例
        @Override
        public InscriptionInfo createFromParcel(Parcel source) {
            return new InscriptionInfo(source);
        }

        //创建指定长度的原始类型数组
        @Override
        public InscriptionInfo[] newArray(int size) {
            return new InscriptionInfo[size];
        }
    };

    /**
     * These values equal the view types HomeInscriptionAdapter assigns to its banner and content
     * delegates.
     */
    public static final int BANNER_IMG_TYPE = 0;
    public static final int CONTENT_TYPE = 1;
    /**
     * type is not parceled, so an instance rebuilt from a Parcel gets CONTENT_TYPE from this
     * initializer, which runs before the constructor body.
     */
    public int type = CONTENT_TYPE;
    private String createTime;
    private String taibenTitle;
    private String taibenComment;
    private String taibenId;
    private String updateTime;
    private Integer userId;


    public InscriptionInfo() {
    }

    //由Parcel source创建出实例（取值应与writeToParcel的写值顺序一致）
    protected InscriptionInfo(Parcel in) {
        this.createTime = in.readString();
        this.taibenTitle = in.readString();
        this.taibenComment = in.readString();
        this.taibenId = in.readString();
        this.updateTime = in.readString();
        // A marker byte of 0 stands for a null userId; any other value means an int follows.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
    }


    public String getTaibenId() {
        return taibenId;
    }

    public void setTaibenId(String taibenId) {
        this.taibenId = taibenId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTaibenTitle() {
        return taibenTitle;
    }

    public void setTaibenTitle(String taibenTitle) {
        this.taibenTitle = taibenTitle;
    }

    public String getTaibenComment() {
        return taibenComment;
    }

    public void setTaibenComment(String taibenComment) {
        this.taibenComment = taibenComment;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    //将当前对象写入序列化结构中，userId 先写一个字节标记是否为空
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.taibenTitle);
        dest.writeString(this.taibenComment);
        dest.writeString(this.taibenId);
        dest.writeString(this.updateTime);
        // The marker byte keeps a null userId apart from a real value, and its branches must match
        // the reading constructor.
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.userId);
        }
    }
}
