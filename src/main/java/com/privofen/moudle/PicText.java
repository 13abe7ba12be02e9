package com.privofen.moudle;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import com.privofen.android.R;
import com.privofen.function.RareFunction;

import org.xml.sax.XMLReader;

/**
 * Turns text with bracketed codes and slash codes into a Spanned, using entries from the
 * dictionary tables and images from drawable resources.
 */
public class PicText {

	Spanned text = null;
	Context m_context;
	Html.TagHandler tagHandler = new Html.TagHandler() {

		@Override
		public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		}

	};
	Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@SuppressWarnings("deprecation")
		@Override
		public Drawable getDrawable(String source) {

			Drawable drawable;

			try {
				int id = Integer.parseInt(source);
				drawable = m_context.getResources().getDrawable(id);

				// Emoticons are drawn at 1.2 times their intrinsic size, e.g. 20x20 becomes 24x24.
				drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 1.2), (int) (drawable.getIntrinsicHeight() * 1.2));
			} catch (Exception e) {
				// Any failure, such as a source that is not a number or an unknown id, shows the
				// loading placeholder instead.
				drawable = m_context.getResources().getDrawable(R.drawable.gray_londing);
			}

			return drawable;
		}
	};

	Html.ImageGetter imageGetter2 = new Html.ImageGetter() {

		@SuppressWarnings("deprecation")
		@Override
		public Drawable getDrawable(String source) {

			Drawable drawable;

			try {

				drawable = new BitmapDrawable(RareFunction.decodeToBmp(RareFunction
				    .getByteArrayFromUrl(source)));

			} catch (Exception e) {

				drawable = m_context.getResources().getDrawable(R.drawable.gray_londing);

			}

			return drawable;
		}
	};

	public PicText(Context context, String str) {

		m_context = context;

		IpartDictionary.init(1);
		IpartDictionary.init(3);

		text = Html.fromHtml(parsePicCode(str), imageGetter, tagHandler);

	}

	public Spanned getText() {
		return text;
	}

	public void SetText(String str) {

		text = Html.fromHtml(parsePicCode(str), imageGetter, null);

	}

	public String parsePicCode(String ori_str) {

		try {

			String temp;

			// "<)" is spaced out, likely so the HTML parser does not read it as a tag.
			while (ori_str.indexOf("<)") > -1) {

				ori_str = ori_str.replace("<)", "< )");

			}

			int sp = ori_str.indexOf("[");
			int ep;
			byte break_count = 0;

			while (sp > -1) {

				try {

					ep = ori_str.indexOf("]", sp);

					// If there is no closing "]", ep is -1 and the check fails, so substring(sp,
					// 0) throws and the outer catch ends the scan.
					if (ep + 1 >= ori_str.length()) {

						temp = ori_str.substring(sp, ori_str.length());

					} else {

						temp = ori_str.substring(sp, ep + 1);

					}

					if (IpartDictionary.TextDB.get(temp) != null) {

						try {

							ori_str = ori_str.replace(temp, IpartDictionary.TextDB.get(temp));

						} catch (Exception e) {
						}

					}

					sp = ori_str.indexOf("[", sp + 1);

					// Each loop is capped at 31 passes, which also stops a scan that never ends
					// when a replacement adds new markers.
					if (++break_count > 30) {

						break;
					}

				} catch (Exception e) {
					break;
				}

			}

			sp = ori_str.indexOf("/");

			break_count = 0;

			while (sp > -1) {

				if (sp + 4 >= ori_str.length()) {

					temp = ori_str.substring(sp, ori_str.length());

				} else {

					// Slash codes are exactly four characters long, starting with "/".
					temp = ori_str.substring(sp, sp + 4);

				}

				if (IpartDictionary.DB.containsKey(temp)) {

					ori_str = ori_str.replace(temp, "<img src='" + IpartDictionary.DB.get(temp) + "'/>");

				}

				sp = ori_str.indexOf("/", sp + 1);

				if (++break_count > 30) {

					break;
				}

			}

			return ori_str;

		} catch (Exception e) {

			e.printStackTrace();

		}

		return ori_str;

	}

}
