/*
 * Stand-in for the third-party sign-in service: the listener and the identity it hands back.
 */
package com.jiusen.umeng;

public final class UmengLogin {

    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable throwable);

        void onCancel(Platform platform);
    }

    public static final class LoginData {

        private final String mId;
        private final String mName;
        private final String mAvatar;
        private final boolean mMan;
        private String mType;

        LoginData(String id, String name, String avatar, boolean man) {
            mId = id;
            mName = name;
            mAvatar = avatar;
            mMan = man;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public boolean isMan() {
            return mMan;
        }

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }
    }
}
