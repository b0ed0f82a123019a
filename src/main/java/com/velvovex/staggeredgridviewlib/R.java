package com.velvovex.staggeredgridviewlib;

public final class R {

    public static final class attr {
        public static final int column_count = 0x7f0100ce;
        public static final int column_count_landscape = 0x7f0100d0;
        public static final int column_count_portrait = 0x7f0100cf;
        public static final int grid_paddingBottom = 0x7f0100d5;
        public static final int grid_paddingLeft = 0x7f0100d2;
        public static final int grid_paddingRight = 0x7f0100d3;
        public static final int grid_paddingTop = 0x7f0100d4;
        public static final int item_margin = 0x7f0100d1;
        public static final int sriv_border_color = 0x7f0100c3;
        public static final int sriv_border_width = 0x7f0100c2;
        public static final int sriv_left_bottom_corner_radius = 0x7f0100c0;
        public static final int sriv_left_top_corner_radius = 0x7f0100be;
        public static final int sriv_oval = 0x7f0100c4;
        public static final int sriv_right_bottom_corner_radius = 0x7f0100c1;
        public static final int sriv_right_top_corner_radius = 0x7f0100bf;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0204ad;
    }

    public static final class string {
        public static final int app_name=0x7f06005b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080003;

        public static final int AppTheme=0x7f080004;
    }
    public static final class styleable {
        public static final int[] SelectableRoundedImageView = {
            0x0101011d, 0x7f0100be, 0x7f0100bf, 0x7f0100c0,
            0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4
        };
        public static final int SelectableRoundedImageView_android_scaleType = 0;
        public static final int SelectableRoundedImageView_sriv_border_color = 6;
        public static final int SelectableRoundedImageView_sriv_border_width = 5;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
        public static final int SelectableRoundedImageView_sriv_oval = 7;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
        public static final int[] StaggeredGridView = {
            0x7f0100ce, 0x7f0100cf, 0x7f0100d0, 0x7f0100d1,
            0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5
        };
        public static final int StaggeredGridView_column_count = 0;
        public static final int StaggeredGridView_column_count_landscape = 2;
        public static final int StaggeredGridView_column_count_portrait = 1;
        public static final int StaggeredGridView_grid_paddingBottom = 7;
        public static final int StaggeredGridView_grid_paddingLeft = 4;
        public static final int StaggeredGridView_grid_paddingRight = 5;
        public static final int StaggeredGridView_grid_paddingTop = 6;
        public static final int StaggeredGridView_item_margin = 3;
    };
}
