/*
 * Robolectric test of TintedRadioButton. With useMaterialThemeColors true, the button gets a tint
 * list whose checked, enabled colour is myAccentColor. Turning the option off clears the tint list
 * to null. A buttonTint given in the layout attributes takes priority over the theme colours.
 */
package app.radio;

import static org.junit.Assert.*;

import android.app.Activity;
import androidx.core.widget.CompoundButtonCompat;
import com.AngleApp.GoodMorningNightNature.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The radio button tinted in the theme's colours when asked, untinted when not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TintedRadioButtonTest {
    /**
     * setup drives the activity through create, start and resume, so views added to it are
     * attached and themed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void themeColoursWhenAskedClearedWhenNotAndALayoutTintWins() {
        TintedRadioButton button = new TintedRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        activity.setContentView(button);
        // The fallback 0 is returned only if the list has no colour for that state, and it would
        // then fail the assertEquals below.
        int checked = CompoundButtonCompat.getButtonTintList(button)
                .getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        assertEquals(activity.getColor(R.color.myAccentColor), checked);
        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));

        TintedRadioButton tinted = new TintedRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "@color/myPrimaryColor").build());
        activity.setContentView(tinted);
        assertEquals(activity.getColor(R.color.myPrimaryColor), CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
    }
}
