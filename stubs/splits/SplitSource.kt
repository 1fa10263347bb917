// Stand-in for Play Core's source of installed split files.
package splits

class SplitSource
