/*
 * Holds an item's numeric id, code and display text, and passes them between activities as a
 * Parcelable.
 */
package com.gartador.lark.widget.select;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectItem implements Parcelable{

    private long mId;
    private String mCode;
    private String mText;

    /**
     * Fields a constructor does not set keep Java defaults, so id stays 0 or code stays null.
     */
    public SelectItem(long id, String text) {
        mId = id;
        mText = text;
    }

    public SelectItem(String code, String text) {
        mCode = code;
        mText = text;
    }

    public SelectItem(long id, String code, String text) {
        mId = id;
        mCode = code;
        mText = text;
    }

    public String getCode() {
        return mCode;
    }

    public long getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public static final Creator<SelectItem> CREATOR = new Creator<SelectItem>() {
        @Override
        public SelectItem createFromParcel(Parcel in) {
            return new SelectItem(in);
        }

        @Override
        public SelectItem[] newArray(int size) {
            return new SelectItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order id, code, text must match the read order in the Parcel constructor, or
        // the fields get mixed up after unparceling.
        parcel.writeLong(mId);
        parcel.writeString(mCode);
        parcel.writeString(mText);
    }

    /**
     * Called by CREATOR, and reads the fields back in the order writeToParcel wrote them.
     */
    public SelectItem(Parcel in) {
        mId = in.readLong();
        mCode = in.readString();
        mText = in.readString();
    }
}
