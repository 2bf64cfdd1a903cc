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

        String mId;
        String mName;
        String mAvatar = "";
        boolean mMan = true;
        private String mType;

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
