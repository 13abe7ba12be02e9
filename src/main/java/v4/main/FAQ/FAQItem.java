/*
 * A plain holder. answerVisibility starts as View.GONE, so every answer stays hidden until the row
 * changes this field.
 */
package v4.main.FAQ;

import android.view.View;

/**
 * One row of the FAQ list: a topic heading (noAnswer, not clickable) or a question with its
 * answer, which the row shows or hides (answerVisibility).
 */
public class FAQItem {

    public String title;
    public String answer;
    public boolean noAnswer;
    public int answerVisibility = View.GONE;

    public FAQItem(String title, String answer, boolean noAnswer) {
        this.title = title;
        this.answer = answer;
        this.noAnswer = noAnswer;
    }
}
