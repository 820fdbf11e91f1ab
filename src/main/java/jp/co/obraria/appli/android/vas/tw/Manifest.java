package jp.co.obraria.appli.android.vas.tw;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Value is this app's package name followed by .permission.C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE="jp.co.obraria.appli.android.vas.tw.permission.C2D_MESSAGE";
    }
}
