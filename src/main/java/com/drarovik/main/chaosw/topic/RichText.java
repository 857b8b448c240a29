/*
 * A TextView that renders HTML with remote images and reports taps on those images. setRichText
 * waits for the first layout to learn the usable width, then parses the HTML with an image getter
 * that returns an empty DelegatingDrawable at once and fills it in when Glide delivers the bitmap.
 * Each image is then covered by a click span that hands the listener every image source and the
 * tapped index. Touches go through LocalLinkMovementMethod, which runs link spans itself and sets
 * touchConsumed, and while consumeTouch is on, onTouchEvent returns that flag instead of the
 * default result.
 */
package com.drarovik.main.chaosw.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarovik.main.chaosw.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class RichText extends TextView {

    /**
     * Their bounds are set from their intrinsic size in init and copied to each image while it
     * loads or after it fails.
     */
    private Drawable placeHolder, errorImage;
    /**
     * The text width inside the compound padding, measured on layout; a value of zero or less
     * makes images show at double their bitmap size.
     */
    private int maxWidth;
    /**
     * Holds the Glide targets started for the current content; it is cleared whenever new content
     * is set.
     */
    private HashSet<Target> targets;
    /**
     * Never null after setRichText, because a null argument becomes an empty string.
     */
    private String mContent;

    private OnImageClickListener onImageClickListener;

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        targets = new HashSet<>();
        // The placeHolder and errorImage attributes give the drawables. Built-in resources are used
        // when either is missing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichText);
        placeHolder = typedArray.getDrawable(R.styleable.RichText_placeHolder);
        errorImage = typedArray.getDrawable(R.styleable.RichText_errorImage);
        if (placeHolder == null) {
            placeHolder = getContext().getResources().getDrawable(R.drawable.ic_image_loading);
        }
        if (errorImage == null) {
            errorImage = getContext().getResources().getDrawable(R.drawable.ic_empty_picture);
        }
        // Both drawables are read before recycle, because the array must not be used after it is
        // recycled.
        typedArray.recycle();
        placeHolder.setBounds(0, 0, placeHolder.getIntrinsicWidth(), placeHolder.getIntrinsicHeight());
        errorImage.setBounds(0, 0, errorImage.getIntrinsicWidth(), errorImage.getIntrinsicHeight());
    }

    public void setRichText(String content) {
        if (content == null) mContent = "";
        else mContent = content;
        // Targets of earlier content are forgotten here; the new ones are added by the image
        // getter during parsing below.
        targets.clear();
        // The work waits for a layout pass because the width is needed to scale images; the
        // listener removes itself, so one call renders once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                maxWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                // deprecated name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Each img tag calls asyncImageGetter during this call, which starts a Glide load
                // and returns a placeholder-backed drawable at once.
                final Spanned spanned = Html.fromHtml(mContent, asyncImageGetter, null);
                SpannableStringBuilder spannableStringBuilder;
                // When fromHtml returns a SpannableStringBuilder, the spans set below go onto the
                // same object that is later passed to setText.
                if ((spanned instanceof SpannableStringBuilder)) {
                    spannableStringBuilder = (SpannableStringBuilder) spanned;
                } else {
                    spannableStringBuilder = new SpannableStringBuilder(spanned);
                }
                ImageSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);
                // The sources are collected in the order getSpans returns the image spans; index i
                // below is a position in this list, so the listener gets every source and knows
                // which one was tapped.
                final List<String> sources = new ArrayList<>();
                for (int i = 0, len = spans.length; i < len; i++) {
                    ImageSpan span = spans[i];
                    String source = span.getSource();
                    final int start = spannableStringBuilder.getSpanStart(span);
                    final int end = spannableStringBuilder.getSpanEnd(span);
                    // Copied into a final local so the anonymous click span can capture it.
                    final int index = i;
                    sources.add(source);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onImageClickListener != null) {
                                onImageClickListener.imageClicked(sources, index);
                            }
                        }
                    };
                    // Any click span already over the image, such as a link from a surrounding a
                    // tag, is removed, so a tap on the image reaches only the image listener.
                    ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(start, end, ClickableSpan.class);
                    if (clickableSpans != null && clickableSpans.length != 0) {
                        for (ClickableSpan cs : clickableSpans) {
                            spannableStringBuilder.removeSpan(cs);
                        }
                    }
                    spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                setText(spanned);
                // Set after the text so that taps on the spans are handled by the local movement
                // method below.
                setMovementMethod(LocalLinkMovementMethod.getInstance());
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Called by Html.fromHtml once per image; the drawable it returns is placed in the text before
     * the bitmap exists and is filled in later by the Glide callbacks.
     */
    private Html.ImageGetter asyncImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            final DelegatingDrawable delegatingDrawable = new DelegatingDrawable();
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // The bounds are set before the delegate so that the span reserves the
                    // placeholder's size while the image loads.
                    delegatingDrawable.setBounds(RichText.this.placeHolder.getBounds());
                    delegatingDrawable.setDelegate(RichText.this.placeHolder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    delegatingDrawable.setBounds(RichText.this.errorImage.getBounds());
                    delegatingDrawable.setDelegate(RichText.this.errorImage);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    float scale;
                    Drawable drawable;
                    // Scaling with maxWidth 1000: a 300x200 bitmap doubled to 600 still fits, so
                    // it shows at 600x400; a 600x300 bitmap doubled would reach 1200, so it is fit
                    // to 1000 wide with a height of 1000*0.5 = 500.
                    if (maxWidth > 0) {
                        if (resource.getWidth() * 2 < maxWidth) {
                            drawable = new BitmapDrawable(getContext().getResources(), resource);
                            drawable.setBounds(0, 0, resource.getWidth() * 2, resource.getHeight() * 2);
                            delegatingDrawable.setBounds(drawable.getBounds());
                            delegatingDrawable.setDelegate(drawable);
                        } else {
                            // A zero-width bitmap keeps a 1:1 ratio instead of dividing by zero.
                            if (resource.getWidth() == 0) {
                                scale = 1f;
                            } else {
                                scale = (float) resource.getHeight() / resource.getWidth();
                            }
                            drawable = new BitmapDrawable(getContext().getResources(), resource);
                            drawable.setBounds(0, 0, maxWidth, (int) (maxWidth * scale));
                            delegatingDrawable.setBounds(drawable.getBounds());
                            delegatingDrawable.setDelegate(drawable);
                        }
                    } else {
                        drawable = new BitmapDrawable(getContext().getResources(), resource);
                        drawable.setBounds(0, 0, resource.getWidth() * 2, resource.getHeight() * 2);
                        delegatingDrawable.setBounds(drawable.getBounds());
                        delegatingDrawable.setDelegate(drawable);
                    }
                    // Setting the same text again makes the view lay out the spans anew, so the
                    // image's new bounds take effect.
                    setText(getText());
                }
            };
            targets.add(target);
            Glide.with(getContext()).asBitmap().load(source).into(target);
            return delegatingDrawable;
        }
    };

    /**
     * An empty drawable that stands in the text for one image and draws whatever delegate the
     * Glide callbacks set; until then it draws nothing.
     */
    private static final class DelegatingDrawable extends BitmapDrawable {
        private Drawable delegate;

        public DelegatingDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (delegate != null) {
                delegate.draw(canvas);
            }
        }

        public void setDelegate(Drawable delegate) {
            this.delegate = delegate;
        }
    }

    /**
     * When true, onTouchEvent reports only what LocalLinkMovementMethod marked as consumed.
     */
    boolean consumeTouch = true;
    /**
     * Written by LocalLinkMovementMethod during super.onTouchEvent.
     */
    boolean touchConsumed;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchConsumed = false;
        boolean touchHandled = super.onTouchEvent(event);
        // With consumeTouch on, the result is touchConsumed, reset to false before each event and
        // set by LocalLinkMovementMethod on a link or image while an image listener is set, not
        // super's result.
        if (consumeTouch) {
            return touchConsumed;
        }
        return touchHandled;
    }

    /**
     * Always reports no focusable content, even though the view has clickable spans and a movement
     * method.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    /**
     * Link handling that also tells a RichText whether the touch should be kept.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        static LocalLinkMovementMethod instance;

        /**
         * Created lazily on first use and then shared by every RichText.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LocalLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Turns the touch point into layout coordinates: with a left padding of 10 and a
                // horizontal scroll of 0, a tap at x=50 becomes layout x 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                // The character offset under the touch; getSpans at that offset finds any click
                // span that covers it.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // On a link, UP runs the first span's onClick and DOWN selects its text, and both
                // consume the event. Elsewhere the selection is cleared and false is returned, so
                // the event can go to the parent. A RichText keeps the event only while an image
                // listener is set, so a row around it still gets taps on its pictures.
                if (link.length != 0) {
                    if (widget instanceof RichText)
                        ((RichText) widget).touchConsumed = ((RichText) widget).onImageClickListener != null;
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            // Other actions, such as moves, go to the default touch handling, which can scroll the
            // text.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Receives all image sources of the current content and the index of the tapped image in that
     * list.
     */
    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }
}
