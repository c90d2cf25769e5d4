/*
 * Four static tables, each sized for 35 frames: picker icons, a flat array of offset pairs, and
 * shade and mask drawables. Nothing in the class links them except their shared length and order.
 * Adding, removing or reordering a frame means editing every table at the same position.
 */
package com.dream.villa.pip.camera.pipcameralib;

import com.dream.villa.pip.camera.R;

public class UtilityPip {


    /**
     * 35 icon drawables, in display order for the picker. Their order follows neither the numbers
     * in their names nor the other tables' naming, so position alone decides which frame an icon
     * goes with.
     */
    public static final int[] pipRecyclerIdArray = {

            R.drawable.p35,
            R.drawable.pn13,
            R.drawable.p34,
            R.drawable.p31,
            R.drawable.pn12,

            R.drawable.p30,
            R.drawable.p29,
            R.drawable.pn11,
            R.drawable.p27,
            R.drawable.p25,
            R.drawable.pn10,

            R.drawable.p23,
            R.drawable.p21,
            R.drawable.pn9,

            R.drawable.p18,
            R.drawable.p17,
            R.drawable.pn8,

            R.drawable.p16,
            R.drawable.p15,
            R.drawable.pn7,

            R.drawable.p14,
            R.drawable.p13,
            R.drawable.pn6,

            R.drawable.p11,
            R.drawable.p8,
            R.drawable.pn5,

            R.drawable.p7,
            R.drawable.pn4,
            R.drawable.p6,
            R.drawable.pn3,

            R.drawable.p5,
            R.drawable.pn2,
            R.drawable.p4,
            R.drawable.pn1,
            R.drawable.p1,


    };

    /**
     * 70 floats, which make 35 pairs when read two at a time. The row breaks do not mark pair
     * boundaries. Pair 0 is (223, 222), and pair 1 is (29, 54), taken from the end of the first
     * row and the start of the second. The two-value rows shift the grouping: the 23rd and 24th
     * values, 138 and 118, fall in pairs 11 and 12. An edit that adds or drops a single value
     * shifts every later pair.
     */
    public static final float[] pos = {
            223, 222, 29,
            54, 49, 136,
            4, 74, 26,
            126, 41, 232,
            48, 278, 146,
            135, 303, 22,
            194, 261, 199,
            138, 118,
            240, 243, 85,
            100, 23, 113,
            266, 146, 215,
            161, 211, 11,
            0, 122, 151,
            183, 151, 163,
            50, 130, 165,
            115, 232, 0,
            111, 48, 243,
            180, 99, 77,
            140, 210, 8,
            93, 179, 120,
            124, 165, 35,
            116, 264, 154,
            276, 165, 206,
            30, 21,

    };


    /**
     * 35 shade drawables, kept parallel to maskIdList. At each index both lists name the same
     * frame shape, so an entry added here needs its mask at the same index.
     */
    public static final int[] shadeIdList = {

            R.drawable.shade_bubble,
            R.drawable.shade_glass,
            R.drawable.shade_beer_mug,
            R.drawable.shade_one_hand,
            R.drawable.shade_speck,
            R.drawable.shade_color_bottle,
            R.drawable.shade_fish_bowl,
            R.drawable.shade_hand_lens,
            R.drawable.shade_wine,
            R.drawable.shade_love_hands,
            R.drawable.shade_hand_pic,
            R.drawable.shade_water_drop,
            R.drawable.shade_makeup_mirror,
            R.drawable.shade_hand_photo_frame,
            R.drawable.shade_oil_lamp,
            R.drawable.shade_glass_water,
            R.drawable.shade_perfum_bottle,
            R.drawable.shade_steam_glass,
            R.drawable.shade_water_heart,
            R.drawable.shade_emty_bottle,
            R.drawable.shade_droplet,
            R.drawable.shade_peeling,
            R.drawable.shade_heart_locket,
            R.drawable.shade_book,
            R.drawable.shade_car_mirror,
            R.drawable.shade_empty_bottle2,
            R.drawable.shade_alarm_clock,
            R.drawable.shade_megnify_glass,
            R.drawable.shade_jar,
            R.drawable.shade_belt,
            R.drawable.shade_coffee_love,
            R.drawable.shade_round_locket,
            R.drawable.shade_big_bottle,
            R.drawable.shade_triangle,
            R.drawable.shade_empty_milk_bottle6,

    };

    /**
     * 35 mask drawables, matched by index to shadeIdList. Keep both lists the same length and in
     * the same order.
     */
    public static final int[] maskIdList = {
            R.drawable.mask_bubble,
            R.drawable.mask_glass,
            R.drawable.mask_beer_mug,
            R.drawable.mask_one_hand,
            R.drawable.mask_speck,
            R.drawable.mask_color_bottle,
            R.drawable.mask_fish_bowl,
            R.drawable.mask_hand_lens,
            R.drawable.mask_wine,
            R.drawable.mask_love_hands,
            R.drawable.mask_hand_pic,
            R.drawable.mask_water_drop,
            R.drawable.mask_makeup_mirror,
            R.drawable.mask_hand_photo_frame,
            R.drawable.mask_oil_lamp,
            R.drawable.mask_glass_water,
            R.drawable.mask_perfum_bottle,
            R.drawable.mask_steam_window,
            R.drawable.mask_water_heart,
            R.drawable.mask_emty_bottle,
            R.drawable.mask_dropplet,
            R.drawable.mask_peeling,
            R.drawable.mask_heart_locket,
            R.drawable.mask_book,
            R.drawable.mask_car_mirror,
            R.drawable.mask_empty_bottle2,
            R.drawable.mask_alarm_clock,
            R.drawable.mask_megnify_glass,
            R.drawable.mask_jar,
            R.drawable.mask_belt,
            R.drawable.mask_coffee_love,
            R.drawable.mask_round_locket,
            R.drawable.mask_big_bottle,
            R.drawable.mask_triangle,
            R.drawable.mask_empty_milk_bottle

    };
}
