/*
 * Each int index selects a position in the array named before it; ColorSeekBar_cornerRadius = 2
 * selects the third of ColorSeekBar's five entries.
 */
package app.ads2;

public final class StyleableIds {
   public static final int[] ColorSeekBar = new int[]{2130968691, 2130968891, 2130968946, 2130970011, 2130970012};
    public static final int ColorSeekBar_barHeight = 0;
    public static final int ColorSeekBar_colorSeeds = 1;
    public static final int ColorSeekBar_cornerRadius = 2;
    public static final int ColorSeekBar_thumbBorder = 3;
    public static final int ColorSeekBar_thumbBorderColor = 4;
   public static final int[] TemplateView = new int[]{2130969219};
   public static final int TemplateView_gnt_template_type = 0;
}
