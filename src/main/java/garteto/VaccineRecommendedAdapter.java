/*
 * Adapter for the recommended-vaccine widget. Each row inflates one layout that holds both a
 * vaccine card and an action row, and shows only one of them. Position 0 fills the card with the
 * vaccine name, description, a media thumbnail with an optional play icon, and click handlers.
 * Every other position shows the action buttons, with isCollapsed choosing between the collapse
 * and expand controls. Every click listener is a VaccineCardClickListener built with this adapter
 * and its own index from 0 to 6.
 */
package garteto;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;
import com.ixrilix.modules.vaccine.models.network.VaccineMedia;
import com.ixrilix.modules.webview.Blocks;
import com.ixrilix.modules.webview.DraftJSContent;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineRecommendedAdapter extends ListAdapter2 {
   /**
    * Fixed at construction, so every action row shows the same one of the expand or collapse
    * controls.
    */
   public final boolean isCollapsed;
   public final VaccineWidgetClickAction headerBinder;
   public final VaccineWidgetClickAction contentBinder;
   public final VaccineWidgetClickAction mediaBinder;
   public final VaccineWidgetClickAction footerBinder;
   public final Supplier emptyCallback;

   public VaccineRecommendedAdapter(boolean isCollapsed, VaccineWidgetClickAction headerBinder, VaccineWidgetClickAction contentBinder, VaccineWidgetClickAction mediaBinder, VaccineWidgetClickAction footerBinder, Supplier emptyCallback) {
      this.isCollapsed = isCollapsed;
      this.headerBinder = headerBinder;
      this.contentBinder = contentBinder;
      this.mediaBinder = mediaBinder;
      this.footerBinder = footerBinder;
      this.emptyCallback = emptyCallback;
   }

   @Override
   public final void o(ViewDataBinding holder, Object item, int position) {
      VaccineItemBinding binding = (VaccineItemBinding)holder;
      VaccineAdapterModel model = (VaccineAdapterModel)item;
      Integer noImage = R.drawable.ic_no_image_available;
      Intrinsics.checkNotNullParameter(binding, "binding");
      View root = binding.getRoot();
      VaccineActionsBinding actions = binding.actionsBinding;
      VaccineCardBinding card = binding.cardBinding;
      Intrinsics.checkNotNullParameter(model, "item");
      // The first position shows the vaccine card, the others show the action row
      if(position == 0) {
         actions.actionsLayout.setVisibility(View.GONE);
         View cardLayout = card.cardLayout;
         View mediaLayout = card.mediaLayout;
         TextView descriptionText = card.descriptionText;
         View playIcon = card.playIcon;
         AppCompatImageView mediaImage = card.mediaImage;
         cardLayout.setVisibility(View.VISIBLE);
         TextView titleText = card.titleText;
         VaccineConfig vaccineConfig = model.getVaccineConfig();
         titleText.setText(vaccineConfig != null ? vaccineConfig.getVaccineName() : null);
         VaccineMedia vaccineMedia = model.getVaccineMedia();
         String content;
         Spanned spanned;
         // The media content is parsed as HTML only to check that it exists; when it does, the
         // description is taken from the vaccine config.
         if(vaccineMedia != null && (content = vaccineMedia.getContent()) != null) {
            // From API 24 on HtmlApi24Helper does the parsing; below that the single-argument
            // Html.fromHtml is used.
            spanned = Build.VERSION.SDK_INT >= 24 ? HtmlApi24Helper.fromHtml(content) : Html.fromHtml(content);
         } else {
            spanned = null;
         }

         if(spanned != null) {
            VaccineConfig vaccineConfig1 = model.getVaccineConfig();
            descriptionText.setText(vaccineConfig1 != null ? vaccineConfig1.getDescription() : null);
         }

         // The same content string is then decoded as Draft.js JSON. Malformed JSON makes
         // decodeFromString throw, and this method does not catch it.
         kotlinx.serialization.json.Json json = ViewModelScope.json(new JsonConfigAction(2));
         VaccineMedia vaccineMedia1 = model.getVaccineMedia();
         String content1;
         DraftJSContent draftContent;
         if(vaccineMedia1 != null && (content1 = vaccineMedia1.getContent()) != null) {
            draftContent = (DraftJSContent)json.decodeFromString(DraftJSContent.Companion.serializer(), content1);
         } else {
            draftContent = null;
         }

         Iterable blocks;
         ArrayList list;
         if(draftContent != null && (blocks = draftContent.getBlocks()) != null) {
            // The content of each block is collected, joined with single spaces and rendered as
            // HTML, and it replaces the config description. Example: the blocks "A" and "<b>B</b>"
            // show as "A B" with B in bold.
            list = new ArrayList<>(CollectionUtils.sizeOrDefault(blocks, 10));
            for(Blocks block : (Iterable<Blocks>)blocks) {
               list.add(block.getContent());
            }
         } else {
            list = null;
         }

         String joined;
         if(list != null) {
            joined = ListUtils.joinToString(list, " ", null, null, null, 62);
         } else {
            joined = null;
         }

         if(joined != null) {
            descriptionText.setText(Build.VERSION.SDK_INT >= 24 ? HtmlApi24Helper.fromHtml(joined) : Html.fromHtml(joined));
         }

         card.cardLayout.setOnClickListener(new VaccineCardClickListener(this, 0));
         VaccineMedia vaccineMedia2 = model.getVaccineMedia();
         String image;
         if(vaccineMedia2 != null) {
            image = vaccineMedia2.getImage();
         } else {
            image = null;
         }

         // When there is neither a non-blank image nor a non-blank video, the card shows the
         // no-image drawable without a play icon, and a tap on the media uses index 1.
         if(image == null || StringUtils.isBlank(image)) {
            VaccineMedia vaccineMedia3 = model.getVaccineMedia();
            String video;
            if(vaccineMedia3 != null) {
               video = vaccineMedia3.getVideo();
            } else {
               video = null;
            }

            if(video == null || StringUtils.isBlank(video)) {
               playIcon.setVisibility(View.GONE);
               com.bumptech.glide.Glide.with(root.getContext()).load(noImage).into(mediaImage);
               mediaLayout.setOnClickListener(new VaccineCardClickListener(this, 1));
               return;
            }
         }

         VaccineMedia vaccineMedia3 = model.getVaccineMedia();
         // This branch is reached with a non-blank image or video. Any non-null video, even a
         // blank one, shows the play icon, and the image is loaded into a custom target that also
         // receives the binding.
         if((vaccineMedia3 != null ? vaccineMedia3.getVideo() : null) != null) {
            playIcon.setVisibility(View.VISIBLE);
            VaccineMedia vaccineMedia4 = model.getVaccineMedia();
            com.bumptech.glide.Glide.with(mediaImage).load(vaccineMedia4 != null ? vaccineMedia4.getImage() : null)
                  .placeholder(R.drawable.ic_loading_new).error(R.drawable.ic_no_image_available).dontAnimate()
                  .into(new VaccineImageTarget(binding, this, mediaImage));
            return;
         }

         // Reached when the image is non-blank and there is no video: the play icon is hidden, a
         // tap on the media uses index 2, and the image loads with loading and error drawables.
         playIcon.setVisibility(View.GONE);
         mediaLayout.setOnClickListener(new VaccineCardClickListener(this, 2));
         VaccineMedia vaccineMedia4 = model.getVaccineMedia();
         if((vaccineMedia4 != null ? vaccineMedia4.getImage() : null) != null) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(root.getContext());
            VaccineMedia vaccineMedia5 = model.getVaccineMedia();
            requestManager.load(vaccineMedia5 != null ? vaccineMedia5.getImage() : null).placeholder(R.drawable.ic_loading_new)
                  .error(R.drawable.ic_no_image_available).into(mediaImage);
            return;
         }

         com.bumptech.glide.Glide.with(root.getContext()).load(noImage).into(mediaImage);
         return;
      }

      // Action rows get wrap-content width and match-parent height (-2 and -1) inside the
      // RecyclerView.
      binding.itemLayout.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
      View actionsLayout = actions.actionsLayout;
      View collapseButton = actions.collapseButton;
      View expandButton = actions.expandButton;
      actionsLayout.setVisibility(View.VISIBLE);
      card.cardLayout.setVisibility(View.GONE);
      if(this.isCollapsed) {
         collapseButton.setVisibility(View.GONE);
         expandButton.setVisibility(View.VISIBLE);
      } else {
         collapseButton.setVisibility(View.VISIBLE);
         expandButton.setVisibility(View.GONE);
      }

      actions.primaryButton.setOnClickListener(new VaccineCardClickListener(this, 3));
      actions.secondaryButton.setOnClickListener(new VaccineCardClickListener(this, 4));
      expandButton.setOnClickListener(new VaccineCardClickListener(this, 5));
      collapseButton.setOnClickListener(new VaccineCardClickListener(this, 6));
   }

   @Override
   public final ViewDataBinding p(ViewGroup parent) {
      return (VaccineItemBinding)BindingInflater.inflate(parent, R.layout.vaccine_recommended_widget_item, parent, false, "inflate(...)");
   }
}
