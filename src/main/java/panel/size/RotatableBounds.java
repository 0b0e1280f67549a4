/*
 * Integer rectangle that keeps its unrotated base size. rotate swaps width and height for odd
 * multiples of 90 degrees and recentres the box on its old centre.
 */
package panel.size;

public final class RotatableBounds implements Cloneable {
    public int baseHeight;
    public int baseWidth;
    public int height;
    public int width;
    public int x;
    public int y;

    @Override
    public final RotatableBounds clone() {
        try {
            return (RotatableBounds) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void rotate(int degrees) {
        int left = this.x;
        // Twice the centre, kept as an integer. With x 10 and width 20 this gives 40; after
        // turning to width 30, x becomes 40 / 2 - 15 = 5.
        int doubledCenterX = this.width + left + left;
        int top = this.y;
        int doubledCenterY = this.height + top + top;
        if ((degrees / 90) % 2 == 0) {
            this.width = this.baseWidth;
            this.height = this.baseHeight;
        } else {
            this.width = this.baseHeight;
            this.height = this.baseWidth;
        }
        this.x = (doubledCenterX / 2) - (this.width / 2);
        this.y = (doubledCenterY / 2) - (this.height / 2);
    }
}
