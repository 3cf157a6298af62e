/*
 * Binds a card holding a drug-name auto-complete field, an image, a voice-search image and a
 * progress bar, and shows or hides the image and the progress bar from two Boolean properties.
 * Each setter stores its value, sets a bit in dirtyFlags under the object's lock, notifies
 * listeners and calls m(). executeBindings later takes and clears those bits and changes only the
 * views whose bits are set.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.cpp.R;

public final class AutoCompleteDrugBinding extends AutoCompleteBindingBase {
  /**
   * Maps the three views found by id to slots 3, 4 and 5 of the array that mapBindings fills; each
   * slot must stay below the count of 6 passed in the constructor.
   */
  public static final SparseIntArray SPARSE_VIEW_IDS;
  
  /**
   * Read and written only inside synchronized(this) in the methods shown; zero means nothing is
   * waiting to be applied.
   */
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    SPARSE_VIEW_IDS = sparseIntArray;
    sparseIntArray.put(R.id.cl_root, 3);
    SPARSE_VIEW_IDS.put(R.id.ac_drug_name, 4);
    SPARSE_VIEW_IDS.put(R.id.iv_drug_voice_search, 5);
  }
  
  public AutoCompleteDrugBinding(BindingComponent bindingComponent, View root) {
    // Six slots cover the three tagged views and the three ids; null is passed because this layout
    // has no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 6, null, SPARSE_VIEW_IDS));
  }

  /**
   * Slot 0 is the root card, 1 the image and 2 the progress bar (tagged in the layout), 3 to 5 the
   * views found by id.
   */
  private AutoCompleteDrugBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (IxriLixAutoCompleteTextView) bindings[4], (AppCompatImageView) bindings[1],
        (ThemeImageView) bindings[5], (ThemeCircleProgressBar) bindings[2], (CardView) bindings[0]);
    // The layout tags have served to map the views; the root keeps the binding instead.
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Runs last so the first executeBindings applies both visibilities; while both Booleans are
    // still null, safeUnbox yields false and both views become GONE.
    invalidateAll();
  }

  public AutoCompleteDrugBinding(DataBindingComponent paramBindingComponent, View paramView, IxriLixAutoCompleteTextView paramIxriLixAutoCompleteTextView, AppCompatImageView paramAppCompatImageView, ThemeImageView paramThemeImageView, ThemeCircleProgressBar paramThemeCircleProgressBar, CardView paramCardView) {
    super(paramBindingComponent, paramView, paramIxriLixAutoCompleteTextView, paramAppCompatImageView, paramThemeImageView, paramThemeCircleProgressBar, paramCardView);
  }
  
  @Override
  public final void executeBindings() {
    long l;
    // The flags are taken and cleared under the lock, so a setter that runs during the rest of
    // this method leaves its bit set for the next pass.
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    Boolean bool1 = this.progressVisible;
    Boolean bool2 = this.imageVisible;
    // Bit 0x1 means progress changed, 0x2 means image changed, and 0x8 is the full rebind from
    // invalidateAll(). So 0x9 and 0xA each include a full rebind.
    long progressMask = l & 0x9L;
    // 8 is View.GONE and 0 is View.VISIBLE.
    int hidden = 8;
    int imageVisibility = 0;
    int progressVisibility;
    // Example: setProgressVisible(true) alone leaves l = 0x1, so progressMask is 0x1 and the
    // progress bar becomes VISIBLE; imageMask is 0, so the image keeps its visibility.
    if (progressMask != 0L) {
      boolean bool = ViewDataBinding.safeUnbox(bool1);
      if (progressMask != 0L)
        l |= bool ? 128L : 64L; 
      if (!bool) {
        progressVisibility = 8;
      } else {
        progressVisibility = 0;
      } 
    } else {
      progressVisibility = 0;
    } 
    long imageMask = l & 0xAL;
    if (imageMask != 0L) {
      boolean bool = ViewDataBinding.safeUnbox(bool2);
      if (imageMask != 0L)
        l |= bool ? 32L : 16L; 
      imageVisibility = bool ? 0 : hidden;
    } 
    // A view is touched only when its own bit or the full rebind bit is set, so the default values
    // above are never applied on their own.
    if ((l & 0xAL) != 0L)
      this.imageView.setVisibility(imageVisibility); 
    if ((l & 0x9L) != 0L)
      this.progressBar.setVisibility(progressVisibility); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only the full rebind bit, which is enough to make executeBindings() apply both visibilities.
      this.dirtyFlags = 8L;
    } 
    m();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public final void setImageVisible(Boolean paramBoolean) {
    // The value is stored before the bit is set under the lock, so a pass that sees the bit also
    // sees the new value.
    this.imageVisible = paramBoolean;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(109);
    m();
  }
  
  @Override
  public final void setProgressVisible(Boolean paramBoolean) {
    // Same order as setImageVisible, using bit 0x1.
    this.progressVisible = paramBoolean;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(124);
    m();
  }
}
