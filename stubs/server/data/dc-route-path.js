/*
 * Route-path script of the dynamic-content engine's stand-in server (own code): leaves
 * globalThis.routePathScript.findRoute(pathAndQuery, lang, routes), which returns, as JSON text, the first route
 * whose path matches the asked path (the query ignored; a ":name" segment takes any one segment) in the asked
 * language (a route without lang takes any; "en" takes "en-US"), or null. routes: [{_id, path, lang, channel, pageId, tags}].
 */
(function () {
  function segments(path) {
    return String(path).split("?")[0].split("/").filter(function (s) { return s.length > 0; });
  }

  function findRoute(pathAndQuery, lang, routes) {
    var want = segments(pathAndQuery);
    for (var i = 0; i < routes.length; i++) {
      var route = routes[i];
      var have = segments(route.path);
      var same = have.length === want.length && have.every(function (s, k) {
        return s.charAt(0) === ":" || s === want[k];
      });
      var asked = String(lang).toLowerCase();
      if (same && (!lang || !route.lang || [asked, asked.split("-")[0]].indexOf(route.lang.toLowerCase()) >= 0)) {
        return JSON.stringify(route);
      }
    }
    return null;
  }

  globalThis.routePathScript = { findRoute: findRoute };
})();
