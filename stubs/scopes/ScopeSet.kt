// Stand-in for Play services' set of requested OAuth scopes.
package scopes

class ScopeSet
