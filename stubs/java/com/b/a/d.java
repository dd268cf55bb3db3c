package com.b.a;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: its resource
 * ids, from stubs/res.
 */
public final class d {
    public static final class a {
        public static final int default_slider_height = R.dimen.default_slider_height;
    }

    public static final class b {
        public static final int image_preview = R.id.image_preview;
    }

    public static final class c {
        public static final int picker_edit = R.layout.picker_edit;
        public static final int color_preview = R.layout.color_preview;
        public static final int color_selector = R.layout.color_selector;
    }
}
