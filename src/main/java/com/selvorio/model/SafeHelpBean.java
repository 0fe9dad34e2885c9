/*
 * Nested classes mirror the nesting of the JSON, one level each, with getters only. Nothing here
 * sets the fields, so they stay null until something fills them from the data. Only the innermost
 * ListBean is Parcelable, so a single number can be written to a Parcel on its own.
 */
package com.selvorio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The safety-help numbers of assets/safehelp.json: safehelp → categoryList → category (its name
 * and its list of numbers).
 */
public class SafeHelpBean {
    private SafehelpBean safehelp;

    public SafehelpBean getSafehelp() {
        return safehelp;
    }

    public static class SafehelpBean {
        /**
         * Each element wraps its category one level deeper, reached through getCategory.
         */
        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {
            private CategoryBean category;

            public CategoryBean getCategory() {
                return category;
            }

            public static class CategoryBean {
                private String name;
                private List<ListBean> list;

                public String getName() {
                    return name;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /** One number: who answers it and the number to dial. */
                public static class ListBean implements Parcelable {
                    private String name;
                    private String phone;

                    /**
                     * Reads name, then phone, the order writeToParcel writes them in; changing one
                     * without the other swaps or breaks the values.
                     */
                    protected ListBean(Parcel in) {
                        name = in.readString();
                        phone = in.readString();
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(name);
                        dest.writeString(phone);
                    }

                    @Override
                    public int describeContents() {
                        // No file descriptors are written, so the flags are 0.
                        return 0;
                    }

                    /**
                     * Parcelable needs this static CREATOR to rebuild ListBean objects, and arrays
                     * of them, from a Parcel.
                     */
                    public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                        @Override
                        public ListBean createFromParcel(Parcel in) {
                            return new ListBean(in);
                        }

                        @Override
                        public ListBean[] newArray(int size) {
                            return new ListBean[size];
                        }
                    };
                }
            }
        }
    }
}
