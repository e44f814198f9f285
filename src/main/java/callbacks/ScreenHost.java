package callbacks;

/** Marks a holder that hands a loader its screen (the 4K grid page). */
public interface ScreenHost {
}
