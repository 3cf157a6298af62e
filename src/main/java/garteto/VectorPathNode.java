/*
 * Base for a named vector path node whose path data is either replaced or updated in place.
 */
package garteto;

public abstract class VectorPathNode extends VectorNode {
    public PathDataNode[] pathData;
    public int cacheIndex;
    public String pathName;

    public PathDataNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathDataNode[] pathDataNodeArr) {
        // Arrays that CoroutineLauncher.isCompatible rejects are replaced by the result of copyOf;
        // compatible ones are overwritten node by node so the existing objects are kept.
        if (!CoroutineLauncher.isCompatible(this.pathData, pathDataNodeArr)) {
            this.pathData = CoroutineLauncher.copyOf(pathDataNodeArr);
            return;
        }
        // same structure: copy the values in place
        PathDataNode[] pathDataNodeArr2 = this.pathData;
        // Loops run over the incoming array's lengths, so they rely on isCompatible passing only
        // arrays that fit the existing nodes and their params.
        for (int i = 0; i < pathDataNodeArr.length; i++) {
            pathDataNodeArr2[i].type = pathDataNodeArr[i].type;
            int j = 0;
            while (true) {
                float[] fArr = pathDataNodeArr[i].params;
                if (j >= fArr.length) {
                    break;
                }
                pathDataNodeArr2[i].params[j] = fArr[j];
                j++;
            }
        }
    }

    public VectorPathNode() {
        this.pathData = null;
        this.cacheIndex = 0;
    }

    public VectorPathNode(VectorPathNode vectorPathNode) {
        this.pathData = null;
        this.cacheIndex = 0;
        this.pathName = vectorPathNode.pathName;
        // Takes the name and the copyOf result of the other node's path data; cacheIndex starts
        // again at 0.
        this.pathData = CoroutineLauncher.copyOf(vectorPathNode.pathData);
    }
}
