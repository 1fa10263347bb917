// Stand-in for Play Core SplitCompat's manifest reader: holds the parser of the split's AndroidManifest.xml.
package manifest

import assets.AssetLoader

class ManifestReader(val loader: AssetLoader) {
    var parser: Any? = null
}
