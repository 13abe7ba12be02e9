/*
 * String helpers: null-aware emptiness and equality checks, gender text matching, counting
 * characters as the user sees them, MD5 hex digests, thousands grouping, and copying to the
 * clipboard with a toast.
 */
package com.privofen.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.BreakIterator;
import java.text.DecimalFormat;

public abstract class StringUtils {
    public static boolean isEmpty(String value) {
        // Only null and length 0 count as empty; whitespace such as " " does not.
        return null == value || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return null != value && value.length() != 0;
    }

    /**
     * True when every argument is null or empty, and also when no arguments are given.
     */
    public static boolean allBlank(String... values) {
        for (String value : values) {
            if (!isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsIgnoreCaseSafe(String a, String b) {
        // Returns false whenever either side is empty, so two empty strings are not equal here.
        return !isEmpty(a) && !isEmpty(b) && a.equalsIgnoreCase(b);
    }

    public static boolean isEqual(String a, String b) {
        // An empty or null a always gives false, even when b is the same.
        return !isEmpty(a) && a.equals(b);
    }

    public static boolean isFemale(String gender) {
        return "f".equalsIgnoreCase(gender) || "female".equalsIgnoreCase(gender);
    }

    public static int countCharacters(String str) {
        // Counts character boundaries rather than chars, so a surrogate-pair emoji or "e" plus a
        // combining accent counts as 1.
        BreakIterator bi = BreakIterator.getCharacterInstance();
        bi.setText(str);
        int count = 0;
        while (bi.next() != BreakIterator.DONE) {
            count++;
        }
        return count;
    }

    public static String md5(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            md.update(value.getBytes());
            byte messageDigest[] = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                String h = Integer.toHexString(0xFF & b);
                // Pads each byte to two hex digits, so 0x0A gives "0a" and the 16-byte digest
                // always gives 32 lowercase characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatThousands(String number) {
        DecimalFormat formatter = new DecimalFormat("###,###");
        // parseInt throws NumberFormatException for non-integer text or values beyond int range.
        // "1234567" gives "1,234,567" with the default locale's separator.
        return formatter.format(Integer.parseInt(number));
    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            Toast.makeText(context, "Failed", Toast.LENGTH_LONG).show();
            return;
        }

        // The clip gets an empty label; only the text content matters to the paste target.
        ClipData clip = ClipData.newPlainText("", content);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
    }
}
