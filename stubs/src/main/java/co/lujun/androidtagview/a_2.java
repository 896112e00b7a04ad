// Stand-in for AndroidTagView's tag view class `a_2` (library not served): only its nested click listener `a_3` is used.
package co.lujun.androidtagview;

public final class a_2 {
    private a_2() {
    }

    /** Tag click listener. */
    public interface a_3 {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
