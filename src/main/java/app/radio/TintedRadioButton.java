/*
 * Builds a radio button that can take a tint from the theme. The constructor wraps the context in
 * a material theme overlay, applies any explicit buttonTint attribute and records the
 * useMaterialThemeColors flag. When the view attaches with that flag set and no tint in place, it
 * applies a color state list built once from the theme's colors.
 */
package app.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import androidx.appcompat.R;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.R.styleable;
import com.google.android.material.internal.ThemeEnforcement;

public final class TintedRadioButton extends AppCompatRadioButton {
    /**
     * ColorStateList uses the first row that matches the view's state, and a negative attribute
     * means that state must be absent. Row i lines up with color i in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] STATE_SETS = {
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Built on first use and then reused, so later theme changes do not rebuild it.
     */
    public ColorStateList tintList;
    public boolean useThemeColors;

    public TintedRadioButton(Context context, AttributeSet set) {
        // The wrapped context becomes this view's context, so getContext and the attribute reads
        // below see the overlay.
        super(MaterialThemeOverlay.wrap(context, set, R.attr.radioButtonStyle, com.AngleApp.GoodMorningNightNature.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), set, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, set, styleable.MaterialRadioButton, R.attr.radioButtonStyle, com.AngleApp.GoodMorningNightNature.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (attributes.hasValue(styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, styleable.MaterialRadioButton_buttonTint));
        }
        this.useThemeColors = attributes.getBoolean(styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray is recycled only after every attribute has been read.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, com.AngleApp.GoodMorningNightNature.R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, com.AngleApp.GoodMorningNightNature.R.attr.colorSurface);
            // Each color is laid over colorSurface. Checked and enabled uses colorControlActivated
            // at full strength, unchecked and enabled uses colorOnSurface at 0.54, and both
            // disabled states use colorOnSurface at 0.38, so a disabled button looks the same
            // checked or unchecked.
            this.tintList = new ColorStateList(STATE_SETS, new int[]{MaterialColors.layer(colorSurface, colorControlActivated, 1.0f), MaterialColors.layer(colorSurface, colorOnSurface, 0.54f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)});
        }
        return this.tintList;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies theme colors only when no tint is already set, so a buttonTint from XML keeps
        // priority.
        if (this.useThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off removes the tint entirely; it does not restore any earlier XML
            // buttonTint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
