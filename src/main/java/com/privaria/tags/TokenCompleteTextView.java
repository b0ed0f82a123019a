/*
 * Turns each comma-separated entry of an auto-complete field into an image. A subclass-supplied
 * View is drawn into a bitmap and laid over the entry's text with an ImageSpan.
 * convertSelectionToString remembers which adapter item was picked so the following replaceText
 * renders that object. Enter with no popup open makes replaceText build an object from the typed
 * text instead.
 */
package com.privaria.tags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

/**
 * A text field whose comma separated entries become tokens: the completion picked from the adapter, or the
 * typed text (through defaultObject) when Enter is pressed, is shown as the view getViewForObject makes for it.
 */
public abstract class TokenCompleteTextView<T> extends MultiAutoCompleteTextView {

    /**
     * One CommaTokenizer instance is given to the superclass and used here too, so token bounds
     * found in onKeyDown and replaceText match those of the auto-complete.
     */
    private final Tokenizer tokenizer = new CommaTokenizer();
    /**
     * This is set by convertSelectionToString and cleared by the next replaceText. Null there
     * means the entry was typed, not picked.
     */
    private T selectedObject;

    public TokenCompleteTextView(Context context) {
        super(context);
        setTokenizer(tokenizer);
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(tokenizer);
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTokenizer(tokenizer);
    }

    protected abstract View getViewForObject(T object);

    protected abstract T defaultObject(String completionText);

    @SuppressWarnings("unchecked")
    @Override
    protected CharSequence convertSelectionToString(Object object) {
        // AutoCompleteTextView calls this just before replaceText when a suggestion is chosen,
        // which is how replaceText learns the picked object.
        selectedObject = (T) object;
        return super.convertSelectionToString(object);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup shows, Enter goes to the superclass instead, which can pick the
        // highlighted suggestion.
        if (keyCode == KeyEvent.KEYCODE_ENTER && !isPopupShowing()) {
            Editable text = getText();
            int end = getSelectionEnd();
            // This takes the text from the current token's start up to the cursor. For example,
            // "red, blu" with the cursor at the end gives "blu".
            String typed = text.subSequence(tokenizer.findTokenStart(text, end), end).toString().trim();
            if (typed.length() > 0) {
                replaceText(typed);
            }
            // Enter is consumed even when nothing was typed, so it never reaches the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // When no suggestion was picked, for example after Enter, the subclass builds the object
        // from the text.
        T object = selectedObject != null ? selectedObject : defaultObject(text.toString());
        selectedObject = null;
        View view = getViewForObject(object);
        // A null view falls back to plain text replacement with no image.
        if (view == null) {
            super.replaceText(text);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The view is measured no wider than the field's inner width. Before layout, when that
        // width is 0 or less, the view may take any width.
        view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, ...) keeps createBitmap from getting a zero width or height, which it
        // rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

        clearComposingText();
        Editable editable = getText();
        int end = getSelectionEnd();
        // terminateToken adds ", " unless the text already ends with a comma. The span covers only
        // the text length; for example, in "blue, " the image covers "blue" and the comma and
        // space stay plain.
        SpannableString token = new SpannableString(tokenizer.terminateToken(text));
        token.setSpan(new ImageSpan(drawable), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text from the token start to the cursor, the partly typed entry, is replaced by the
        // imaged token.
        editable.replace(tokenizer.findTokenStart(editable, end), end, token);
    }
}
