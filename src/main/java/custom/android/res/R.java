package custom.android.res;

public final class R {
    private R() {}

	public static final class bool {
		private bool() {}
		public static final int LIB_FCM_IS_UNITY = 0x7f040000;
	}
	public static final class drawable {
		private drawable() {}
		public static final int bg_color = 0x7f070057;
		public static final int large_icon = 0x7f07008c;
		public static final int local_notification_icon = 0x7f07008d;
		public static final int small_icon = 0x7f070099;
	}
	public static final class id {
		private id() {}
		public static final int lib_gcm_agreement_agree_button = 0x7f080086;
		public static final int lib_gcm_agreement_decline_button = 0x7f080087;
		public static final int lib_gcm_agreement_progress = 0x7f080088;
		public static final int lib_gcm_agreement_webview_agreement = 0x7f080089;
		public static final int lib_gcm_agreement_webview_frame = 0x7f08008a;
		public static final int webView1 = 0x7f0800f2;
	}
	public static final class layout {
		private layout() {}
		public static final int lib_fcm_agreement_dialog = 0x7f0b0024;
		public static final int lib_fcm_custom_push_dialog = 0x7f0b0025;
	}
	public static final class string {
		private string() {}
		public static final int LIB_FCM_DIALOG_AGREE = 0x7f0e0005;
		public static final int LIB_FCM_DIALOG_DECLINE = 0x7f0e0006;
		public static final int LIB_FCM_DIALOG_TITLE = 0x7f0e0007;
		public static final int LIB_FCM_DIALOG_WARNING_BODY = 0x7f0e0008;
		public static final int LIB_FCM_DIALOG_WARNING_INSTALL = 0x7f0e0009;
		public static final int LIB_FCM_DIALOG_WARNING_PENDING = 0x7f0e000a;
		public static final int LIB_FCM_DIALOG_WARNING_REJECT = 0x7f0e000b;
		public static final int LIB_FCM_DIALOG_WARNING_TITLE = 0x7f0e000c;
		public static final int LIB_FCM_GOOGLE_ACCOUNT_MISSING_INFO = 0x7f0e000d;
		public static final int LIB_FCM_PREF_CATEGORY1_TITLE = 0x7f0e000e;
		public static final int LIB_FCM_PREF_CATEGORY2_TITLE = 0x7f0e000f;
		public static final int LIB_FCM_PREF_CATEGORY3_TITLE = 0x7f0e0010;
		public static final int LIB_FCM_PREF_KEY_CUSTOMIZEd = 0x7f0e0011;
		public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX = 0x7f0e0012;
		public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX_SUMMARY_FALSE = 0x7f0e0013;
		public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX_SUMMARY_TURE = 0x7f0e0014;
		public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX_TITLE = 0x7f0e0015;
		public static final int LIB_FCM_PREF_KEY_IS_NORMAL = 0x7f0e0016;
		public static final int LIB_FCM_PREF_KEY_IS_NORMAL_SUMMARY_FALSE = 0x7f0e0017;
		public static final int LIB_FCM_PREF_KEY_IS_NORMAL_SUMMARY_TURE = 0x7f0e0018;
		public static final int LIB_FCM_PREF_KEY_IS_NORMAL_TITLE = 0x7f0e0019;
		public static final int LIB_FCM_PREF_KEY_IS_TESTING = 0x7f0e001a;
		public static final int LIB_FCM_PREF_KEY_IS_TESTING_SUMMARY_FALSE = 0x7f0e001b;
		public static final int LIB_FCM_PREF_KEY_IS_TESTING_SUMMARY_TURE = 0x7f0e001c;
		public static final int LIB_FCM_PREF_KEY_IS_TESTING_TITLE = 0x7f0e001d;
		public static final int LIB_FCM_PREF_KEY_WILLPLAYSOUND = 0x7f0e001e;
		public static final int LIB_FCM_PREF_KEY_WILLPLAYSOUND_SUMMARY = 0x7f0e001f;
		public static final int LIB_FCM_PREF_KEY_WILLPLAYSOUND_TITLE = 0x7f0e0020;
		public static final int LIB_FCM_PREF_KEY_WILLSENDNOTIFICATION = 0x7f0e0021;
		public static final int LIB_FCM_PREF_KEY_WILLSENDNOTIFICATION_TITLE = 0x7f0e0022;
		public static final int LIB_FCM_PREF_KEY_WILLVIBRATE = 0x7f0e0023;
		public static final int LIB_FCM_PREF_KEY_WILLVIBRATE_SUMMARY = 0x7f0e0024;
		public static final int LIB_FCM_PREF_KEY_WILLVIBRATE_TITLE = 0x7f0e0025;
		public static final int LIB_GCM_SENDERID = 0x7f0e0026;
	}
	public static final class style {
		private style() {}
		public static final int fcm_AppBaseTheme = 0x7f0f0174;
		public static final int fcm_AppTheme = 0x7f0f0175;
		public static final int gcm_Translucent = 0x7f0f0176;
		public static final int gency_AppTheme = 0x7f0f0177;
		public static final int gency_Translucent = 0x7f0f0178;
	}
	public static final class xml {
		private xml() {}
		public static final int filepaths = 0x7f110000;
		public static final int lib_fcm_prefs = 0x7f110001;
		public static final int network_security_config = 0x7f110002;
	}
}
