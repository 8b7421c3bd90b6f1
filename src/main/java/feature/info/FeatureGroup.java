/*
 * Holds a named group of Feature objects with an integer code, all set once in the constructor and
 * read back through plain getters.
 */
package feature.info;

import com.coloros.ocs.base.common.Feature;

import java.util.List;

public class FeatureGroup {

    public String name;
    public int code;
    public List<Feature> features;

    public FeatureGroup(String name, int code, List<Feature> features) {
        this.name = name;
        this.code = code;
        this.features = features;
    }

    public List<Feature> getFeatures() {
        return features;
    }


    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
