package app.theme;

import com.privofen.android.R;
import android.graphics.Color;

/**
 * Static lookup helpers that map a level number to a color int or a drawable resource ID. Every
 * lookup is a pure function of its argument, so results can be recomputed at any time without
 * caching or ordering concerns.
 */
public abstract class LevelTheme {

    /**
     * Returns a pink-family ARGB color for the level. Bands are 1-9, 10-14, 15-24, 25-39, 40-54,
     * 55-69, 70-84, 85-99, then exactly 100. Level 0 and anything above 100 get gray.
     * Color.parseColor is given fixed "#rrggbb" literals here, so it yields opaque colors.
     */
    public static int getLevelColorPink(int level){
        switch (level){
            // Level 0 is handled first so it gets the neutral gray rather than the first tier
            // color that "< 10" would otherwise return.
            case 0: return Color.parseColor("#e6e6e6");
        }

        // The thresholds are checked in ascending order and the first match wins, so each branch
        // covers the half-open range from the previous bound up to its own. For example, 12 fails
        // "< 10" and matches "< 15". Any negative level also falls into this first branch, because
        // only 0 is handled before it.
        if (level < 10){
            return Color.parseColor("#ff8ab3");
        }else if (level < 15){
            return Color.parseColor("#fa65af");
        }else if (level < 25){
            return Color.parseColor("#fd3cdc");
        }else if (level < 40){
            return Color.parseColor("#bb1fff");
        }else if (level < 55){
            return Color.parseColor("#9000cf");
        }else if (level < 70){
            return Color.parseColor("#7300c8");
        }else if (level < 85){
            return Color.parseColor("#5a00e3");
        }else if (level < 100){
            return Color.parseColor("#080aa9");
        }else if (level == 100){
            return Color.parseColor("#040571");
        }

        // Reached only for levels greater than 100, so they share the same gray as level 0.
        return Color.parseColor("#e6e6e6");
    }

    /**
     * Returns a blue-family ARGB color for the level. Bands are 1-9, 10-19, 20-39, 40-54, 55-69
     * and 70-99. Level 0 and any level of 100 or more get gray, so this palette tops out one band
     * earlier than the pink and orange ones.
     */
    public static int getLevelColorBlue(int level){
        switch (level){
            // "00" is an octal literal whose value is 0, so this case matches the same level as
            // "case 0" in the sibling methods.
            case 00: return Color.parseColor("#e6e6e6");
        }

        // Thresholds are evaluated in ascending order, and negative levels land in this first
        // band.
        if (level < 10){
            return Color.parseColor("#93e5f7");
        }else if (level < 20){
            return Color.parseColor("#66c4f1");
        }else if (level < 40){
            return Color.parseColor("#4ca9fc");
        }else if (level < 55){
            return Color.parseColor("#3988fa");
        }else if (level < 70){
            return Color.parseColor("#2761f9");
        }else if (level < 100){
            return Color.parseColor("#3400d7");
        }

        // Reached for every level of 100 or above.
        return Color.parseColor("#e6e6e6");
    }

    /**
     * Returns an orange-family ARGB color for the level. Bands are 1-9, 10-14, 15-24, 25-39,
     * 40-54, 55-69, 70-84 and 85-99, and a single band covers 100-149. Level 0 and levels of 150
     * or more get gray.
     */
    public static int getLevelColorOrange(int level){
        switch (level){
            case 0: return Color.parseColor("#e6e6e6");
        }

        // Ascending checks, first match wins. Negative levels land in this first band.
        if (level < 10){
            return Color.parseColor("#ffc812");
        }else if (level < 15){
            return Color.parseColor("#fea72f");
        }else if (level < 25){
            return Color.parseColor("#fe8a2f");
        }else if (level < 40){
            return Color.parseColor("#f86b31");
        }else if (level < 55){
            return Color.parseColor("#fc4600");
        }else if (level < 70){
            return Color.parseColor("#fc2001");
        }else if (level < 85){
            return Color.parseColor("#dd0006");
        }else if (level < 100){
            return Color.parseColor("#a20004");
        }else if (level < 150){
            return Color.parseColor("#620303");
        }

        // Reached only for levels of 150 or more.
        return Color.parseColor("#e6e6e6");
    }

    /**
     * The level argument is ignored, so every level gets the same dark background color.
     */
    public static int getDarkBackgroundColor(int level){
        return Color.parseColor("#121212");
    }

    /**
     * Returns the primary icon background for the given level.
     * @return Drawable ID
     */
    public static int getLevelIconPrimary(int level){
        // Each case is an exact match, and Java does not depend on the order of case labels. Case
        // 100 sitting between 9 and 10 therefore has no effect on the result, and a new level can
        // be added anywhere in the list.
        switch (level){
            case 1: return R.drawable.gl1_1;
            case 2: return R.drawable.gl2_1;
            case 3: return R.drawable.gl3_1;
            case 4: return R.drawable.gl4_1;
            case 5: return R.drawable.gl5_1;
            case 6: return R.drawable.gl6_1;
            case 7: return R.drawable.gl7_1;
            case 8: return R.drawable.gl8_1;
            case 9: return R.drawable.gl9_1;
            case 100: return R.drawable.gl100_1;
            case 10: return R.drawable.gl10_1;
            case 11: return R.drawable.gl11_1;
            case 12: return R.drawable.gl12_1;
            case 13: return R.drawable.gl13_1;
            case 14: return R.drawable.gl14_1;
            case 15: return R.drawable.gl15_1;
            case 16: return R.drawable.gl16_1;
            case 17: return R.drawable.gl17_1;
            case 18: return R.drawable.gl18_1;
            case 19: return R.drawable.gl19_1;
            case 20: return R.drawable.gl20_1;
            case 21: return R.drawable.gl21_1;
            case 22: return R.drawable.gl22_1;
            case 23: return R.drawable.gl23_1;
            case 24: return R.drawable.gl24_1;
            case 25: return R.drawable.gl25_1;
            case 26: return R.drawable.gl26_1;
            case 27: return R.drawable.gl27_1;
            case 28: return R.drawable.gl28_1;
            case 29: return R.drawable.gl29_1;
            case 30: return R.drawable.gl30_1;
            case 31: return R.drawable.gl31_1;
            case 32: return R.drawable.gl32_1;
            case 33: return R.drawable.gl33_1;
            case 34: return R.drawable.gl34_1;
            case 35: return R.drawable.gl35_1;
            case 36: return R.drawable.gl36_1;
            case 37: return R.drawable.gl37_1;
            case 38: return R.drawable.gl38_1;
            case 39: return R.drawable.gl39_1;
            case 40: return R.drawable.gl40_1;
            case 41: return R.drawable.gl41_1;
            case 42: return R.drawable.gl42_1;
            case 43: return R.drawable.gl43_1;
            case 44: return R.drawable.gl44_1;
            case 45: return R.drawable.gl45_1;
            case 46: return R.drawable.gl46_1;
            case 47: return R.drawable.gl47_1;
            case 48: return R.drawable.gl48_1;
            case 49: return R.drawable.gl49_1;
            case 50: return R.drawable.gl50_1;
            case 51: return R.drawable.gl51_1;
            case 52: return R.drawable.gl52_1;
            case 53: return R.drawable.gl53_1;
            case 54: return R.drawable.gl54_1;
            case 55: return R.drawable.gl55_1;
            case 56: return R.drawable.gl56_1;
            case 57: return R.drawable.gl57_1;
            case 58: return R.drawable.gl58_1;
            case 59: return R.drawable.gl59_1;
            case 60: return R.drawable.gl60_1;
            case 61: return R.drawable.gl61_1;
            case 62: return R.drawable.gl62_1;
            case 63: return R.drawable.gl63_1;
            case 64: return R.drawable.gl64_1;
            case 65: return R.drawable.gl65_1;
            case 66: return R.drawable.gl66_1;
            case 67: return R.drawable.gl67_1;
            case 68: return R.drawable.gl68_1;
            case 69: return R.drawable.gl69_1;
            case 70: return R.drawable.gl70_1;
            case 71: return R.drawable.gl71_1;
            case 72: return R.drawable.gl72_1;
            case 73: return R.drawable.gl73_1;
            case 74: return R.drawable.gl74_1;
            case 75: return R.drawable.gl75_1;
            case 76: return R.drawable.gl76_1;
            case 77: return R.drawable.gl77_1;
            case 78: return R.drawable.gl78_1;
            case 79: return R.drawable.gl79_1;
            case 80: return R.drawable.gl80_1;
            case 81: return R.drawable.gl81_1;
            case 82: return R.drawable.gl82_1;
            case 83: return R.drawable.gl83_1;
            case 84: return R.drawable.gl84_1;
            case 85: return R.drawable.gl85_1;
            case 86: return R.drawable.gl86_1;
            case 87: return R.drawable.gl87_1;
            case 88: return R.drawable.gl88_1;
            case 89: return R.drawable.gl89_1;
            case 90: return R.drawable.gl90_1;
            case 91: return R.drawable.gl91_1;
            case 92: return R.drawable.gl92_1;
            case 93: return R.drawable.gl93_1;
            case 94: return R.drawable.gl94_1;
            case 95: return R.drawable.gl95_1;
            case 96: return R.drawable.gl96_1;
            case 97: return R.drawable.gl97_1;
            case 98: return R.drawable.gl98_1;
            case 99: return R.drawable.gl99_1;
            // The sentinel 9999999 maps to a transparent drawable, so a caller can pass it to get
            // an invisible icon instead of the fallback.
            case 9999999: return R.drawable.transparent;
        }
        // Level 0, negative levels and any level not listed (101 and up, apart from the sentinel)
        // all get this shared fallback drawable rather than an error value.
        return R.drawable.gl_1_1;
    }

    /**
     * Secondary counterpart of getLevelIconPrimary, covering the same levels (1-100 plus the
     * 9999999 sentinel). It differs only in what unlisted levels return.
     */
    public static int getLevelIconSecondary(int level){
        switch (level){
            // Case order is irrelevant to matching, so case 100 placed after 9 behaves the same as
            // if it were listed last.
            case 1: return R.drawable.gl1_2;
            case 2: return R.drawable.gl2_2;
            case 3: return R.drawable.gl3_2;
            case 4: return R.drawable.gl4_2;
            case 5: return R.drawable.gl5_2;
            case 6: return R.drawable.gl6_2;
            case 7: return R.drawable.gl7_2;
            case 8: return R.drawable.gl8_2;
            case 9: return R.drawable.gl9_2;
            case 100: return R.drawable.gl100_2;
            case 10: return R.drawable.gl10_2;
            case 11: return R.drawable.gl11_2;
            case 12: return R.drawable.gl12_2;
            case 13: return R.drawable.gl13_2;
            case 14: return R.drawable.gl14_2;
            case 15: return R.drawable.gl15_2;
            case 16: return R.drawable.gl16_2;
            case 17: return R.drawable.gl17_2;
            case 18: return R.drawable.gl18_2;
            case 19: return R.drawable.gl19_2;
            case 20: return R.drawable.gl20_2;
            case 21: return R.drawable.gl21_2;
            case 22: return R.drawable.gl22_2;
            case 23: return R.drawable.gl23_2;
            case 24: return R.drawable.gl24_2;
            case 25: return R.drawable.gl25_2;
            case 26: return R.drawable.gl26_2;
            case 27: return R.drawable.gl27_2;
            case 28: return R.drawable.gl28_2;
            case 29: return R.drawable.gl29_2;
            case 30: return R.drawable.gl30_2;
            case 31: return R.drawable.gl31_2;
            case 32: return R.drawable.gl32_2;
            case 33: return R.drawable.gl33_2;
            case 34: return R.drawable.gl34_2;
            case 35: return R.drawable.gl35_2;
            case 36: return R.drawable.gl36_2;
            case 37: return R.drawable.gl37_2;
            case 38: return R.drawable.gl38_2;
            case 39: return R.drawable.gl39_2;
            case 40: return R.drawable.gl40_2;
            case 41: return R.drawable.gl41_2;
            case 42: return R.drawable.gl42_2;
            case 43: return R.drawable.gl43_2;
            case 44: return R.drawable.gl44_2;
            case 45: return R.drawable.gl45_2;
            case 46: return R.drawable.gl46_2;
            case 47: return R.drawable.gl47_2;
            case 48: return R.drawable.gl48_2;
            case 49: return R.drawable.gl49_2;
            case 50: return R.drawable.gl50_2;
            case 51: return R.drawable.gl51_2;
            case 52: return R.drawable.gl52_2;
            case 53: return R.drawable.gl53_2;
            case 54: return R.drawable.gl54_2;
            case 55: return R.drawable.gl55_2;
            case 56: return R.drawable.gl56_2;
            case 57: return R.drawable.gl57_2;
            case 58: return R.drawable.gl58_2;
            case 59: return R.drawable.gl59_2;
            case 60: return R.drawable.gl60_2;
            case 61: return R.drawable.gl61_2;
            case 62: return R.drawable.gl62_2;
            case 63: return R.drawable.gl63_2;
            case 64: return R.drawable.gl64_2;
            case 65: return R.drawable.gl65_2;
            case 66: return R.drawable.gl66_2;
            case 67: return R.drawable.gl67_2;
            case 68: return R.drawable.gl68_2;
            case 69: return R.drawable.gl69_2;
            case 70: return R.drawable.gl70_2;
            case 71: return R.drawable.gl71_2;
            case 72: return R.drawable.gl72_2;
            case 73: return R.drawable.gl73_2;
            case 74: return R.drawable.gl74_2;
            case 75: return R.drawable.gl75_2;
            case 76: return R.drawable.gl76_2;
            case 77: return R.drawable.gl77_2;
            case 78: return R.drawable.gl78_2;
            case 79: return R.drawable.gl79_2;
            case 80: return R.drawable.gl80_2;
            case 81: return R.drawable.gl81_2;
            case 82: return R.drawable.gl82_2;
            case 83: return R.drawable.gl83_2;
            case 84: return R.drawable.gl84_2;
            case 85: return R.drawable.gl85_2;
            case 86: return R.drawable.gl86_2;
            case 87: return R.drawable.gl87_2;
            case 88: return R.drawable.gl88_2;
            case 89: return R.drawable.gl89_2;
            case 90: return R.drawable.gl90_2;
            case 91: return R.drawable.gl91_2;
            case 92: return R.drawable.gl92_2;
            case 93: return R.drawable.gl93_2;
            case 94: return R.drawable.gl94_2;
            case 95: return R.drawable.gl95_2;
            case 96: return R.drawable.gl96_2;
            case 97: return R.drawable.gl97_2;
            case 98: return R.drawable.gl98_2;
            case 99: return R.drawable.gl99_2;
            // As in the primary lookup, the sentinel gives a transparent drawable.
            case 9999999: return R.drawable.transparent;
        }
        // Unlisted levels, including 0, negatives and anything above 100 except the sentinel,
        // return 0. That is not a valid Android resource ID, so callers must check for 0 before
        // using the result as a drawable.
        return 0;
    }

    /**
     * Maps levels 1 to 150 to individual banner drawables, plus the 9999999 sentinel to a
     * transparent drawable. Every other level gets the glb999 fallback, so this method always
     * returns a real drawable ID.
     */
    public static int getLevelBannerIcon(int level){
        switch (level){
            // Cases 100 to 150 are interleaved with 10 to 59 in the listing. A switch matches by
            // value alone, so the interleaving has no effect on the result.
            case 1: return R.drawable.glb1;
            case 2: return R.drawable.glb2;
            case 3: return R.drawable.glb3;
            case 4: return R.drawable.glb4;
            case 5: return R.drawable.glb5;
            case 6: return R.drawable.glb6;
            case 7: return R.drawable.glb7;
            case 8: return R.drawable.glb8;
            case 9: return R.drawable.glb9;
            case 100: return R.drawable.glb100;
            case 10: return R.drawable.glb10;
            case 101: return R.drawable.glb101;
            case 11: return R.drawable.glb11;
            case 102: return R.drawable.glb102;
            case 12: return R.drawable.glb12;
            case 103: return R.drawable.glb103;
            case 13: return R.drawable.glb13;
            case 104: return R.drawable.glb104;
            case 14: return R.drawable.glb14;
            case 105: return R.drawable.glb105;
            case 15: return R.drawable.glb15;
            case 106: return R.drawable.glb106;
            case 16: return R.drawable.glb16;
            case 107: return R.drawable.glb107;
            case 17: return R.drawable.glb17;
            case 108: return R.drawable.glb108;
            case 18: return R.drawable.glb18;
            case 109: return R.drawable.glb109;
            case 19: return R.drawable.glb19;
            case 110: return R.drawable.glb110;
            case 20: return R.drawable.glb20;
            case 111: return R.drawable.glb111;
            case 21: return R.drawable.glb21;
            case 112: return R.drawable.glb112;
            case 22: return R.drawable.glb22;
            case 113: return R.drawable.glb113;
            case 23: return R.drawable.glb23;
            case 114: return R.drawable.glb114;
            case 24: return R.drawable.glb24;
            case 115: return R.drawable.glb115;
            case 25: return R.drawable.glb25;
            case 116: return R.drawable.glb116;
            case 26: return R.drawable.glb26;
            case 117: return R.drawable.glb117;
            case 27: return R.drawable.glb27;
            case 118: return R.drawable.glb118;
            case 28: return R.drawable.glb28;
            case 119: return R.drawable.glb119;
            case 29: return R.drawable.glb29;
            case 120: return R.drawable.glb120;
            case 30: return R.drawable.glb30;
            case 121: return R.drawable.glb121;
            case 31: return R.drawable.glb31;
            case 122: return R.drawable.glb122;
            case 32: return R.drawable.glb32;
            case 123: return R.drawable.glb123;
            case 33: return R.drawable.glb33;
            case 124: return R.drawable.glb124;
            case 34: return R.drawable.glb34;
            case 125: return R.drawable.glb125;
            case 35: return R.drawable.glb35;
            case 126: return R.drawable.glb126;
            case 36: return R.drawable.glb36;
            case 127: return R.drawable.glb127;
            case 37: return R.drawable.glb37;
            case 128: return R.drawable.glb128;
            case 38: return R.drawable.glb38;
            case 129: return R.drawable.glb129;
            case 39: return R.drawable.glb39;
            case 130: return R.drawable.glb130;
            case 40: return R.drawable.glb40;
            case 131: return R.drawable.glb131;
            case 41: return R.drawable.glb41;
            case 132: return R.drawable.glb132;
            case 42: return R.drawable.glb42;
            case 133: return R.drawable.glb133;
            case 43: return R.drawable.glb43;
            case 134: return R.drawable.glb134;
            case 44: return R.drawable.glb44;
            case 135: return R.drawable.glb135;
            case 45: return R.drawable.glb45;
            case 136: return R.drawable.glb136;
            case 46: return R.drawable.glb46;
            case 137: return R.drawable.glb137;
            case 47: return R.drawable.glb47;
            case 138: return R.drawable.glb138;
            case 48: return R.drawable.glb48;
            case 139: return R.drawable.glb139;
            case 49: return R.drawable.glb49;
            case 140: return R.drawable.glb140;
            case 50: return R.drawable.glb50;
            case 141: return R.drawable.glb141;
            case 51: return R.drawable.glb51;
            case 142: return R.drawable.glb142;
            case 52: return R.drawable.glb52;
            case 143: return R.drawable.glb143;
            case 53: return R.drawable.glb53;
            case 144: return R.drawable.glb144;
            case 54: return R.drawable.glb54;
            case 145: return R.drawable.glb145;
            case 55: return R.drawable.glb55;
            case 146: return R.drawable.glb146;
            case 56: return R.drawable.glb56;
            case 147: return R.drawable.glb147;
            case 57: return R.drawable.glb57;
            case 148: return R.drawable.glb148;
            case 58: return R.drawable.glb58;
            case 149: return R.drawable.glb149;
            case 59: return R.drawable.glb59;
            case 150: return R.drawable.glb150;
            case 60: return R.drawable.glb60;
            case 61: return R.drawable.glb61;
            case 62: return R.drawable.glb62;
            case 63: return R.drawable.glb63;
            case 64: return R.drawable.glb64;
            case 65: return R.drawable.glb65;
            case 66: return R.drawable.glb66;
            case 67: return R.drawable.glb67;
            case 68: return R.drawable.glb68;
            case 69: return R.drawable.glb69;
            case 70: return R.drawable.glb70;
            case 71: return R.drawable.glb71;
            case 72: return R.drawable.glb72;
            case 73: return R.drawable.glb73;
            case 74: return R.drawable.glb74;
            case 75: return R.drawable.glb75;
            case 76: return R.drawable.glb76;
            case 77: return R.drawable.glb77;
            case 78: return R.drawable.glb78;
            case 79: return R.drawable.glb79;
            case 80: return R.drawable.glb80;
            case 81: return R.drawable.glb81;
            case 82: return R.drawable.glb82;
            case 83: return R.drawable.glb83;
            case 84: return R.drawable.glb84;
            case 85: return R.drawable.glb85;
            case 86: return R.drawable.glb86;
            case 87: return R.drawable.glb87;
            case 88: return R.drawable.glb88;
            case 89: return R.drawable.glb89;
            case 90: return R.drawable.glb90;
            case 91: return R.drawable.glb91;
            case 92: return R.drawable.glb92;
            case 93: return R.drawable.glb93;
            case 94: return R.drawable.glb94;
            case 95: return R.drawable.glb95;
            case 96: return R.drawable.glb96;
            case 97: return R.drawable.glb97;
            case 98: return R.drawable.glb98;
            case 99: return R.drawable.glb99;
            // The sentinel is checked before the fallback only by value, not by position, so a
            // transparent banner is returned for exactly 9999999.
            case 9999999: return R.drawable.transparent;
        }
        // Covers 0, negatives, 151 and up (except the sentinel) with a single generic banner.
        return R.drawable.glb999;
    }

    /**
     * Alternate-style banner lookup for the same levels as getLevelBannerIcon (1-150 plus the
     * sentinel).
     */
    public static int getLevelBannerIconAlt(int level){
        switch (level){
            // Same interleaved case layout as getLevelBannerIcon, so each level keeps its own "a"
            // variant regardless of listing order.
            case 1: return R.drawable.glb1a;
            case 2: return R.drawable.glb2a;
            case 3: return R.drawable.glb3a;
            case 4: return R.drawable.glb4a;
            case 5: return R.drawable.glb5a;
            case 6: return R.drawable.glb6a;
            case 7: return R.drawable.glb7a;
            case 8: return R.drawable.glb8a;
            case 9: return R.drawable.glb9a;
            case 100: return R.drawable.glb100a;
            case 10: return R.drawable.glb10a;
            case 101: return R.drawable.glb101a;
            case 11: return R.drawable.glb11a;
            case 102: return R.drawable.glb102a;
            case 12: return R.drawable.glb12a;
            case 103: return R.drawable.glb103a;
            case 13: return R.drawable.glb13a;
            case 104: return R.drawable.glb104a;
            case 14: return R.drawable.glb14a;
            case 105: return R.drawable.glb105a;
            case 15: return R.drawable.glb15a;
            case 106: return R.drawable.glb106a;
            case 16: return R.drawable.glb16a;
            case 107: return R.drawable.glb107a;
            case 17: return R.drawable.glb17a;
            case 108: return R.drawable.glb108a;
            case 18: return R.drawable.glb18a;
            case 109: return R.drawable.glb109a;
            case 19: return R.drawable.glb19a;
            case 110: return R.drawable.glb110a;
            case 20: return R.drawable.glb20a;
            case 111: return R.drawable.glb111a;
            case 21: return R.drawable.glb21a;
            case 112: return R.drawable.glb112a;
            case 22: return R.drawable.glb22a;
            case 113: return R.drawable.glb113a;
            case 23: return R.drawable.glb23a;
            case 114: return R.drawable.glb114a;
            case 24: return R.drawable.glb24a;
            case 115: return R.drawable.glb115a;
            case 25: return R.drawable.glb25a;
            case 116: return R.drawable.glb116a;
            case 26: return R.drawable.glb26a;
            case 117: return R.drawable.glb117a;
            case 27: return R.drawable.glb27a;
            case 118: return R.drawable.glb118a;
            case 28: return R.drawable.glb28a;
            case 119: return R.drawable.glb119a;
            case 29: return R.drawable.glb29a;
            case 120: return R.drawable.glb120a;
            case 30: return R.drawable.glb30a;
            case 121: return R.drawable.glb121a;
            case 31: return R.drawable.glb31a;
            case 122: return R.drawable.glb122a;
            case 32: return R.drawable.glb32a;
            case 123: return R.drawable.glb123a;
            case 33: return R.drawable.glb33a;
            case 124: return R.drawable.glb124a;
            case 34: return R.drawable.glb34a;
            case 125: return R.drawable.glb125a;
            case 35: return R.drawable.glb35a;
            case 126: return R.drawable.glb126a;
            case 36: return R.drawable.glb36a;
            case 127: return R.drawable.glb127a;
            case 37: return R.drawable.glb37a;
            case 128: return R.drawable.glb128a;
            case 38: return R.drawable.glb38a;
            case 129: return R.drawable.glb129a;
            case 39: return R.drawable.glb39a;
            case 130: return R.drawable.glb130a;
            case 40: return R.drawable.glb40a;
            case 131: return R.drawable.glb131a;
            case 41: return R.drawable.glb41a;
            case 132: return R.drawable.glb132a;
            case 42: return R.drawable.glb42a;
            case 133: return R.drawable.glb133a;
            case 43: return R.drawable.glb43a;
            case 134: return R.drawable.glb134a;
            case 44: return R.drawable.glb44a;
            case 135: return R.drawable.glb135a;
            case 45: return R.drawable.glb45a;
            case 136: return R.drawable.glb136a;
            case 46: return R.drawable.glb46a;
            case 137: return R.drawable.glb137a;
            case 47: return R.drawable.glb47a;
            case 138: return R.drawable.glb138a;
            case 48: return R.drawable.glb48a;
            case 139: return R.drawable.glb139a;
            case 49: return R.drawable.glb49a;
            case 140: return R.drawable.glb140a;
            case 50: return R.drawable.glb50a;
            case 141: return R.drawable.glb141a;
            case 51: return R.drawable.glb51a;
            case 142: return R.drawable.glb142a;
            case 52: return R.drawable.glb52a;
            case 143: return R.drawable.glb143a;
            case 53: return R.drawable.glb53a;
            case 144: return R.drawable.glb144a;
            case 54: return R.drawable.glb54a;
            case 145: return R.drawable.glb145a;
            case 55: return R.drawable.glb55a;
            case 146: return R.drawable.glb146a;
            case 56: return R.drawable.glb56a;
            case 147: return R.drawable.glb147a;
            case 57: return R.drawable.glb57a;
            case 148: return R.drawable.glb148a;
            case 58: return R.drawable.glb58a;
            case 149: return R.drawable.glb149a;
            case 59: return R.drawable.glb59a;
            case 150: return R.drawable.glb150a;
            case 60: return R.drawable.glb60a;
            case 61: return R.drawable.glb61a;
            case 62: return R.drawable.glb62a;
            case 63: return R.drawable.glb63a;
            case 64: return R.drawable.glb64a;
            case 65: return R.drawable.glb65a;
            case 66: return R.drawable.glb66a;
            case 67: return R.drawable.glb67a;
            case 68: return R.drawable.glb68a;
            case 69: return R.drawable.glb69a;
            case 70: return R.drawable.glb70a;
            case 71: return R.drawable.glb71a;
            case 72: return R.drawable.glb72a;
            case 73: return R.drawable.glb73a;
            case 74: return R.drawable.glb74a;
            case 75: return R.drawable.glb75a;
            case 76: return R.drawable.glb76a;
            case 77: return R.drawable.glb77a;
            case 78: return R.drawable.glb78a;
            case 79: return R.drawable.glb79a;
            case 80: return R.drawable.glb80a;
            case 81: return R.drawable.glb81a;
            case 82: return R.drawable.glb82a;
            case 83: return R.drawable.glb83a;
            case 84: return R.drawable.glb84a;
            case 85: return R.drawable.glb85a;
            case 86: return R.drawable.glb86a;
            case 87: return R.drawable.glb87a;
            case 88: return R.drawable.glb88a;
            case 89: return R.drawable.glb89a;
            case 90: return R.drawable.glb90a;
            case 91: return R.drawable.glb91a;
            case 92: return R.drawable.glb92a;
            case 93: return R.drawable.glb93a;
            case 94: return R.drawable.glb94a;
            case 95: return R.drawable.glb95a;
            case 96: return R.drawable.glb96a;
            case 97: return R.drawable.glb97a;
            case 98: return R.drawable.glb98a;
            case 99: return R.drawable.glb99a;
            case 9999999: return R.drawable.transparent;
        }
        // Unlike getLevelBannerIcon, unlisted levels return 0 instead of a fallback drawable.
        // Callers need to treat 0 as "no banner".
        return 0;
    }

    /**
     * This method will find the matched badge for mapped level, otherwise
     * -1 will be returned
     * @param level
     * @return specific icon if matched, otherwise -1
     */
    public static int getBadgeIcon(int level){
        // Only levels 1 to 20 have badges. Level 0, negatives and anything above 20 reach the -1
        // result described above.
        switch (level){
            case 1: return R.drawable.rank1;
            case 2: return R.drawable.rank2;
            case 3: return R.drawable.rank3;
            case 4: return R.drawable.rank4;
            case 5: return R.drawable.rank5;
            case 6: return R.drawable.rank6;
            case 7: return R.drawable.rank7;
            case 8: return R.drawable.rank8;
            case 9: return R.drawable.rank9;
            case 10: return R.drawable.rank10;
            case 11: return R.drawable.rank11;
            case 12: return R.drawable.rank12;
            case 13: return R.drawable.rank13;
            case 14: return R.drawable.rank14;
            case 15: return R.drawable.rank15;
            case 16: return R.drawable.rank16;
            case 17: return R.drawable.rank17;
            case 18: return R.drawable.rank18;
            case 19: return R.drawable.rank19;
            case 20: return R.drawable.rank20;
        }
        // -1 is the "no badge" marker. It can never match a case above, and callers are expected
        // to test for it before using the value as a resource ID.
        return -1;
    }

    /**
     * Alternate-style badge lookup with the same 1 to 20 range and the same -1 result for any
     * other level.
     */
    public static int getBadgeIconAlt(int level){
        switch (level){
            case 1: return R.drawable.rank1a;
            case 2: return R.drawable.rank2a;
            case 3: return R.drawable.rank3a;
            case 4: return R.drawable.rank4a;
            case 5: return R.drawable.rank5a;
            case 6: return R.drawable.rank6a;
            case 7: return R.drawable.rank7a;
            case 8: return R.drawable.rank8a;
            case 9: return R.drawable.rank9a;
            case 10: return R.drawable.rank10a;
            case 11: return R.drawable.rank11a;
            case 12: return R.drawable.rank12a;
            case 13: return R.drawable.rank13a;
            case 14: return R.drawable.rank14a;
            case 15: return R.drawable.rank15a;
            case 16: return R.drawable.rank16a;
            case 17: return R.drawable.rank17a;
            case 18: return R.drawable.rank18a;
            case 19: return R.drawable.rank19a;
            case 20: return R.drawable.rank20a;
        }
        // Callers must check for -1, as with getBadgeIcon, because it is not a drawable ID.
        return -1;
    }


    /**
     * Unlike the icon and banner lookups, this one starts at level 0 and stops at 99. Level 100,
     * negatives and anything larger return -1.
     */
    public static int getLevelRankIcon(int level){
        switch (level){
            // Level 0 has its own small rank drawable here, while the primary, secondary and
            // banner lookups give 0 no dedicated entry.
            case 0: return R.drawable.small_r0;
            case 1: return R.drawable.small_r1;
            case 2: return R.drawable.small_r2;
            case 3: return R.drawable.small_r3;
            case 4: return R.drawable.small_r4;
            case 5: return R.drawable.small_r5;
            case 6: return R.drawable.small_r6;
            case 7: return R.drawable.small_r7;
            case 8: return R.drawable.small_r8;
            case 9: return R.drawable.small_r9;
            case 10: return R.drawable.small_r10;
            case 11: return R.drawable.small_r11;
            case 12: return R.drawable.small_r12;
            case 13: return R.drawable.small_r13;
            case 14: return R.drawable.small_r14;
            case 15: return R.drawable.small_r15;
            case 16: return R.drawable.small_r16;
            case 17: return R.drawable.small_r17;
            case 18: return R.drawable.small_r18;
            case 19: return R.drawable.small_r19;
            case 20: return R.drawable.small_r20;
            case 21: return R.drawable.small_r21;
            case 22: return R.drawable.small_r22;
            case 23: return R.drawable.small_r23;
            case 24: return R.drawable.small_r24;
            case 25: return R.drawable.small_r25;
            case 26: return R.drawable.small_r26;
            case 27: return R.drawable.small_r27;
            case 28: return R.drawable.small_r28;
            case 29: return R.drawable.small_r29;
            case 30: return R.drawable.small_r30;
            case 31: return R.drawable.small_r31;
            case 32: return R.drawable.small_r32;
            case 33: return R.drawable.small_r33;
            case 34: return R.drawable.small_r34;
            case 35: return R.drawable.small_r35;
            case 36: return R.drawable.small_r36;
            case 37: return R.drawable.small_r37;
            case 38: return R.drawable.small_r38;
            case 39: return R.drawable.small_r39;
            case 40: return R.drawable.small_r40;
            case 41: return R.drawable.small_r41;
            case 42: return R.drawable.small_r42;
            case 43: return R.drawable.small_r43;
            case 44: return R.drawable.small_r44;
            case 45: return R.drawable.small_r45;
            case 46: return R.drawable.small_r46;
            case 47: return R.drawable.small_r47;
            case 48: return R.drawable.small_r48;
            case 49: return R.drawable.small_r49;
            case 50: return R.drawable.small_r50;
            case 51: return R.drawable.small_r51;
            case 52: return R.drawable.small_r52;
            case 53: return R.drawable.small_r53;
            case 54: return R.drawable.small_r54;
            case 55: return R.drawable.small_r55;
            case 56: return R.drawable.small_r56;
            case 57: return R.drawable.small_r57;
            case 58: return R.drawable.small_r58;
            case 59: return R.drawable.small_r59;
            case 60: return R.drawable.small_r60;
            case 61: return R.drawable.small_r61;
            case 62: return R.drawable.small_r62;
            case 63: return R.drawable.small_r63;
            case 64: return R.drawable.small_r64;
            case 65: return R.drawable.small_r65;
            case 66: return R.drawable.small_r66;
            case 67: return R.drawable.small_r67;
            case 68: return R.drawable.small_r68;
            case 69: return R.drawable.small_r69;
            case 70: return R.drawable.small_r70;
            case 71: return R.drawable.small_r71;
            case 72: return R.drawable.small_r72;
            case 73: return R.drawable.small_r73;
            case 74: return R.drawable.small_r74;
            case 75: return R.drawable.small_r75;
            case 76: return R.drawable.small_r76;
            case 77: return R.drawable.small_r77;
            case 78: return R.drawable.small_r78;
            case 79: return R.drawable.small_r79;
            case 80: return R.drawable.small_r80;
            case 81: return R.drawable.small_r81;
            case 82: return R.drawable.small_r82;
            case 83: return R.drawable.small_r83;
            case 84: return R.drawable.small_r84;
            case 85: return R.drawable.small_r85;
            case 86: return R.drawable.small_r86;
            case 87: return R.drawable.small_r87;
            case 88: return R.drawable.small_r88;
            case 89: return R.drawable.small_r89;
            case 90: return R.drawable.small_r90;
            case 91: return R.drawable.small_r91;
            case 92: return R.drawable.small_r92;
            case 93: return R.drawable.small_r93;
            case 94: return R.drawable.small_r94;
            case 95: return R.drawable.small_r95;
            case 96: return R.drawable.small_r96;
            case 97: return R.drawable.small_r97;
            case 98: return R.drawable.small_r98;
            case 99: return R.drawable.small_r99;
        }
        // -1 signals an unmapped level. No sentinel is handled here, so 9999999 also yields -1
        // rather than a transparent drawable.
        return -1;
    }

    /**
     * Alternate-style small rank lookup covering the same 0 to 99 range as getLevelRankIcon.
     */
    public static int getLevelRankIconAlt(int level){
        switch (level){
            case 0: return R.drawable.small_r0a;
            case 1: return R.drawable.small_r1a;
            case 2: return R.drawable.small_r2a;
            case 3: return R.drawable.small_r3a;
            case 4: return R.drawable.small_r4a;
            case 5: return R.drawable.small_r5a;
            case 6: return R.drawable.small_r6a;
            case 7: return R.drawable.small_r7a;
            case 8: return R.drawable.small_r8a;
            case 9: return R.drawable.small_r9a;
            case 10: return R.drawable.small_r10a;
            case 11: return R.drawable.small_r11a;
            case 12: return R.drawable.small_r12a;
            case 13: return R.drawable.small_r13a;
            case 14: return R.drawable.small_r14a;
            case 15: return R.drawable.small_r15a;
            case 16: return R.drawable.small_r16a;
            case 17: return R.drawable.small_r17a;
            case 18: return R.drawable.small_r18a;
            case 19: return R.drawable.small_r19a;
            case 20: return R.drawable.small_r20a;
            case 21: return R.drawable.small_r21a;
            case 22: return R.drawable.small_r22a;
            case 23: return R.drawable.small_r23a;
            case 24: return R.drawable.small_r24a;
            case 25: return R.drawable.small_r25a;
            case 26: return R.drawable.small_r26a;
            case 27: return R.drawable.small_r27a;
            case 28: return R.drawable.small_r28a;
            case 29: return R.drawable.small_r29a;
            case 30: return R.drawable.small_r30a;
            case 31: return R.drawable.small_r31a;
            case 32: return R.drawable.small_r32a;
            case 33: return R.drawable.small_r33a;
            case 34: return R.drawable.small_r34a;
            case 35: return R.drawable.small_r35a;
            case 36: return R.drawable.small_r36a;
            case 37: return R.drawable.small_r37a;
            case 38: return R.drawable.small_r38a;
            case 39: return R.drawable.small_r39a;
            case 40: return R.drawable.small_r40a;
            case 41: return R.drawable.small_r41a;
            case 42: return R.drawable.small_r42a;
            case 43: return R.drawable.small_r43a;
            case 44: return R.drawable.small_r44a;
            case 45: return R.drawable.small_r45a;
            case 46: return R.drawable.small_r46a;
            case 47: return R.drawable.small_r47a;
            case 48: return R.drawable.small_r48a;
            case 49: return R.drawable.small_r49a;
            case 50: return R.drawable.small_r50a;
            case 51: return R.drawable.small_r51a;
            case 52: return R.drawable.small_r52a;
            case 53: return R.drawable.small_r53a;
            case 54: return R.drawable.small_r54a;
            case 55: return R.drawable.small_r55a;
            case 56: return R.drawable.small_r56a;
            case 57: return R.drawable.small_r57a;
            case 58: return R.drawable.small_r58a;
            case 59: return R.drawable.small_r59a;
            case 60: return R.drawable.small_r60a;
            case 61: return R.drawable.small_r61a;
            case 62: return R.drawable.small_r62a;
            case 63: return R.drawable.small_r63a;
            case 64: return R.drawable.small_r64a;
            case 65: return R.drawable.small_r65a;
            case 66: return R.drawable.small_r66a;
            case 67: return R.drawable.small_r67a;
            case 68: return R.drawable.small_r68a;
            case 69: return R.drawable.small_r69a;
            case 70: return R.drawable.small_r70a;
            case 71: return R.drawable.small_r71a;
            case 72: return R.drawable.small_r72a;
            case 73: return R.drawable.small_r73a;
            case 74: return R.drawable.small_r74a;
            case 75: return R.drawable.small_r75a;
            case 76: return R.drawable.small_r76a;
            case 77: return R.drawable.small_r77a;
            case 78: return R.drawable.small_r78a;
            case 79: return R.drawable.small_r79a;
            case 80: return R.drawable.small_r80a;
            case 81: return R.drawable.small_r81a;
            case 82: return R.drawable.small_r82a;
            case 83: return R.drawable.small_r83a;
            case 84: return R.drawable.small_r84a;
            case 85: return R.drawable.small_r85a;
            case 86: return R.drawable.small_r86a;
            case 87: return R.drawable.small_r87a;
            case 88: return R.drawable.small_r88a;
            case 89: return R.drawable.small_r89a;
            case 90: return R.drawable.small_r90a;
            case 91: return R.drawable.small_r91a;
            case 92: return R.drawable.small_r92a;
            case 93: return R.drawable.small_r93a;
            case 94: return R.drawable.small_r94a;
            case 95: return R.drawable.small_r95a;
            case 96: return R.drawable.small_r96a;
            case 97: return R.drawable.small_r97a;
            case 98: return R.drawable.small_r98a;
            case 99: return R.drawable.small_r99a;
        }
        // Same -1 result as getLevelRankIcon for any level outside 0 to 99, including the 9999999
        // sentinel.
        return -1;
    }

}
