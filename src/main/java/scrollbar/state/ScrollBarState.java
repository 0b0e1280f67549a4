/*
 * Counts consecutive scroll steps in one direction on one axis and, on the STEP_COUNT-th step,
 * marks that direction disabled. update is called once per scroll with the deltas and which axis
 * moved; a switch of axis or of sign restarts the count and re-enables all four directions. While
 * an axis has a disabled direction, updates on that axis return at once. They resume when reset is
 * called or a vertical update with a nonzero dy follows a horizontal block (or the reverse),
 * because that update re-enables everything. isEnabled reports only the vertical pair.
 */
package scrollbar.state;

/**
 * 记录滚动方向的状态，同一方向连续滚动达到{@code STEP_COUNT}次时，禁用该方向的滚动<br>
 */
public final class ScrollBarState
{
    /**
     * The sixth consecutive same-direction step on one axis is the one that disables that
     * direction.
     */
    private static final int STEP_COUNT = 6;
    public boolean horizontalNegEnabled = true;
    public boolean horizontalPosEnabled = true;
    public boolean verticalNegEnabled = true;
    public boolean verticalPosEnabled = true;
    public boolean horizontalPending;
    public int horizontalDirection;
    public boolean verticalPending;
    public int verticalDirection;
    public int stepCount = 0;

    public final void reset()
    {
        this.verticalPosEnabled         = true;
        this.verticalNegEnabled         = true;
        this.horizontalPosEnabled    = true;
        this.horizontalNegEnabled    = true;

        this.verticalPending         = false;
        this.horizontalPending    = false;

        this.verticalDirection         = 0;
        this.horizontalDirection = 0;

        this.stepCount = 0;
    }

    /**
     * Deltas are reduced to -1, 0 or 1, so only the sign counts; a zero delta is a direction of
     * its own, and six zero steps disable the positive flag through the else branch.
     */
    public final void update(int dx, int dy, boolean horizontal, boolean scrolledVertically)
    {
        if ( horizontal )
        {
            // Either flag being false means this axis already hit the limit, so the count stays
            // frozen until reset or a vertical update re-enables all directions.
            if ( !this.horizontalNegEnabled || !this.horizontalPosEnabled )
            {
                return;
            }
            if ( dx < 0 )
            {
                dx = -1;
            }
            else if ( dx > 0 )
            {
                dx = 1;
            }
            // Example: five steps right, then one step left changes the direction from 1 to -1, so
            // the count restarts at 1 instead of reaching 6. A pending vertical run forces the
            // same restart.
            if ( this.verticalPending || this.horizontalDirection != dx )
            { // 滚动方向改变时，重置所有状态
                this.stepCount     = 0;
                this.verticalPending = false;

                this.horizontalDirection = dx;

                this.verticalPosEnabled         = true;
                this.verticalNegEnabled         = true;
                this.horizontalPosEnabled    = true;
                this.horizontalNegEnabled    = true;
            }
            this.horizontalPending = horizontal;
            this.stepCount++;

            // Below the limit nothing is disabled; the sixth step falls through to disable the
            // current direction.
            if ( this.stepCount < STEP_COUNT )
            {
                return;
            }
            // 禁用水平方向的滚动
            if ( dx < 0 )
            {
                this.horizontalNegEnabled = false;
            }
            else
            {
                this.horizontalPosEnabled = false;
            }
        }
        else if (!scrolledVertically)
        {return;}
        else if ( !this.verticalNegEnabled || !this.verticalPosEnabled )
        {
            return;
        }
        else
        {
            if ( dy < 0 )
            {
                dy = -1;
            }
            else if ( dy > 0 )
            {
                dy = 1;
            }

            // Mirror of the horizontal check: a pending horizontal run or a sign change restarts
            // the count and re-enables all four flags.
            if ( this.horizontalPending || this.verticalDirection != dy )
            { // 滚动方向改变时，重置所有状态
                this.stepCount     = 0;
                this.horizontalPending = false;

                this.verticalDirection = dy;

                this.verticalPosEnabled = true;
                this.verticalNegEnabled = true;
                this.horizontalPosEnabled = true;
                this.horizontalNegEnabled = true;
            }

            this.verticalPending = scrolledVertically;
            this.stepCount++;

            if ( this.stepCount < STEP_COUNT )
            {
                return;
            }
            // 禁用竖直方向的滚动
            if ( dy < 0 )
            {
                this.verticalNegEnabled = false;
            }
            else
            {
                this.verticalPosEnabled = false;
            }
        }
        // 滚动方向是禁用的，重置滚动方向和步骤计数
        this.stepCount         = 0;
        // Direction 0 here differs from any nonzero delta, so the next nonzero update on the other
        // axis restarts the run and re-enables every direction.
        this.verticalPending = false;
        this.horizontalPending = false;

        this.verticalDirection = 0;
        this.horizontalDirection     = 0;
    }

    /**
     * Only vertical flags are read: any negative direction maps to verticalNegEnabled, and zero or
     * positive maps to verticalPosEnabled.
     */
    public final boolean isEnabled(int direction)
    {
        if ( direction < 0 )
        {
            return this.verticalNegEnabled;
        }
        return this.verticalPosEnabled;
	}
}
