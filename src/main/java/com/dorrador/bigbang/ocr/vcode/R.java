package com.dorrador.bigbang.ocr.vcode;

public final class R {
	private R() {}

	public static final class xml {
		private xml() {}

		public static final int file_paths = 0x7f150000;
		// aapt resource value: 0x7f150000

		public static final int standalone_badge = 0x7f150002;
		// aapt resource value: 0x7f150002

		public static final int standalone_badge_gravity_bottom_end = 0x7f150003;
		// aapt resource value: 0x7f150003

		public static final int standalone_badge_gravity_bottom_start = 0x7f150004;
		// aapt resource value: 0x7f150004

		public static final int standalone_badge_gravity_top_start = 0x7f150005;
		// aapt resource value: 0x7f150005

		public static final int standalone_badge_offset = 0x7f150006;
		// aapt resource value: 0x7f150006

		public static final int upgrade_file_paths = 0x7f150007;
		// aapt resource value: 0x7f150007

	}
}
