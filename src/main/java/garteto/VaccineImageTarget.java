package garteto;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a vaccine video's still into the card's media image; once it is shown, a click on the
 * media runs the adapter's media callback (the video plays from there).
 */
public final class VaccineImageTarget extends CustomViewTarget<AppCompatImageView, Drawable> {
    public final VaccineItemBinding binding;
    public final VaccineRecommendedAdapter adapter;

    public VaccineImageTarget(VaccineItemBinding binding, VaccineRecommendedAdapter adapter, AppCompatImageView mediaImage) {
        super(mediaImage);
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    protected final void onResourceCleared(Drawable placeholder) {
        this.view.setImageDrawable(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        this.view.setImageDrawable(resource);
        this.binding.cardBinding.mediaLayout.setOnClickListener(new VaccineCardClickListener(this.adapter, 2));
    }
}
