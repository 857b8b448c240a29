// Stand-in for Luban 1.1.x CompressionPredicate: whether the image at a path is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
