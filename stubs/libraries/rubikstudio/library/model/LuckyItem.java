/* Stand-in for the lucky wheel library (no registry here serves it): one segment of the wheel. */
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}
