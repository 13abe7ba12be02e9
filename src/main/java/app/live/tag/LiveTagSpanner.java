package app.live.tag;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;

import app.helper.CommonUtils;

import app.navigation.ActivityNavigator;

import ishow.room.profile.iShowTagUser;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveTagSpanner {
	
	/**
	 * Keys are span toString values, which include the object's identity hash, so each span
	 * instance gets its own entry.
	 */
	public HashMap tagUsers = new HashMap();
	
	public void applyTagSpans(EditText editText, String content, ArrayList taggedUsers){
		editText.setMovementMethod(LinkMovementMethod.getInstance());
		
		SpannableString spannableString = new SpannableString(content);
		
		StringBuilder siblingStringBuilder = new StringBuilder(content);
		StringBuilder tagStringBuilder;
		
		for(int j=0; j<taggedUsers.size(); j++){
			
			iShowTagUser tagUser = (iShowTagUser)taggedUsers.get(j);

			String tagString = "@" + tagUser.tag;
			tagStringBuilder = new StringBuilder(tagString);
			
			// Scans every start position case-insensitively, so each occurrence of a tag is
			// coloured and the user's span bounds end up at the last match.
			for(int i=0; i<=siblingStringBuilder.length()-tagString.length(); i++){
				
				if(Character.toLowerCase(siblingStringBuilder.charAt(i)) == Character.toLowerCase(tagStringBuilder.charAt(0))){
					
					int depth = 1;
					
					// Compares every character of the tag, so "@Amy" matches only "@Amy".
					for(int k=1, m=i+1; k<tagString.length(); k++, m++){
						if(Character.toLowerCase(siblingStringBuilder.charAt(m)) == Character.toLowerCase(tagStringBuilder.charAt(k))){
							depth++;
						}else{
							k = k % tagString.length();
							break;
						}
					}
				
					// depth counts matched characters; a match needs every tag character.
					if(depth == tagString.length()){
				        int startLoc = i;
				        // endLoc is start plus the full tag length, e.g. "@Amy" at 3 gives 3 to 7.
				        int endLoc = i + tagString.length();
				        
				        tagUser.span_start = startLoc;
						tagUser.span_end = endLoc;
				        
				        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#009de6"));
						tagUsers.put(fcs.toString(), tagUser);

						CommonUtils.logWithTag("group_tag", "insert span:" + fcs);
						spannableString.setSpan(fcs, startLoc, endLoc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				
				}
			}
		}
		
		editText.setText(spannableString);
	}
	
	public iShowTagUser getTagUser(ForegroundColorSpan fcs){
		// Lookup uses the same toString key that applyTagSpans stored.
		if(tagUsers.containsKey(fcs.toString()))
			return (iShowTagUser)tagUsers.get(fcs.toString());
		
		return null;
	}
	
	public ForegroundColorSpan findSpanAt(EditText editText, int index){
		Spanned spn = editText.getText();
		ForegroundColorSpan[] spans = spn.getSpans(0, editText.length(), ForegroundColorSpan.class);
		
		for(ForegroundColorSpan span : spans){    
			if(span instanceof ForegroundColorSpan){
				int start = editText.getText().getSpanStart(span);
				int end = editText.getText().getSpanEnd(span);
				
				// Both ends are inclusive, so a cursor right after a tag still selects it.
				if(index >= start && index <= end)
					return span;
			}	
		}
		
		return null;
	}

	public void linkTagUsers(final Activity activity, TextView textView, ArrayList taggedUsers) {
		String text = "";
		try {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			String totalSBC = textView.getText().toString();

			for (int index = 0; index < taggedUsers.size(); index++) {

				final iShowTagUser iSUser = (iShowTagUser) taggedUsers.get(index);

				text = "@" + iSUser.tag;
				// Searches only the text after the previous tag, so tags must appear in list
				// order.
				int idx = totalSBC.indexOf(text);
				String newValue = totalSBC.substring(0, idx);

				ssb.append(newValue);

				ClickableSpan click_span = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
						entity.setMemberId(iSUser.uno);
						entity.setAlwaysShow(1);
						entity.setInLiveRoom(true);
						entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
						ActivityNavigator.openLiveSimpleProfile(activity, entity);
					}
				};
				Spannable ssNew = new SpannableString(text);
				ssNew.setSpan(click_span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssNew.setSpan(new ForegroundColorSpan(Color.parseColor("#009de6")), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.append(ssNew);

				// Drops everything up to the end of this tag before looking for the next one.
				totalSBC = totalSBC.substring(idx + text.length(), totalSBC.length());
			}

			if(totalSBC.length() > 0)
				ssb.append(totalSBC);

			// With no tagged users the TextView text is left unchanged.
			if(taggedUsers.size() > 0)
				textView.setText(ssb);

		}catch (Exception e){

			// On any failure, such as a tag not found, the TextView keeps its original text.
			for (int index = 0; index < taggedUsers.size(); index++) {
				final iShowTagUser iSUser = (iShowTagUser) taggedUsers.get(index);
				text += "@" + iSUser.tag;
			}
		}

	}
}
