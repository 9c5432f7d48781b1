"""Dynamic-content engine (com.quasatra.app.morpheus): per shop domain, the init config, the routing map, page,
route, tag and component configs (each with the templates, components and processors it depends on, a route's
preload processors too, gathered from data/dc.json), the remote route match, and the two scripts the engine runs in its JS engine:
data/dc-jmespath.js (the npm package jmespath, wrapped) and data/dc-route-path.js (findRoute, written for the
stand-in). An unknown domain, page, route, tag or component answers 404."""
import os

from server import DATA, HERE


def _site(request):
    return DATA['dc']['domains'].get(request.match.group('domain'))


def _script(name):
    with open(os.path.join(HERE, 'data', name), 'rb') as f:
        return f.read()


def _segments(path):
    return [s for s in path.split('?')[0].split('/') if s]


def match_route(routes, path_and_query, lang):
    """The first route whose path matches (":name" takes any one segment) in the asked language, as
    data/dc-route-path.js does."""
    want = _segments(path_and_query)
    for route in routes:
        have = _segments(route['path'])
        if len(have) == len(want) and all(h.startswith(':') or h == w for h, w in zip(have, want)) \
                and (not lang or not route.get('lang') or route['lang'].lower() == lang.lower()):
            return route
    return None


def _deps(site, ids):
    """The deps named by ids, with everything they name in turn: a component's template and processors,
    a template's component nodes."""
    deps, todo = {}, list(ids)
    while todo:
        dep_id = todo.pop()
        dep = site['deps'].get(dep_id)
        if dep is None or dep_id in deps:
            continue
        deps[dep_id] = dep
        todo += [dep[key] for key in ('templateId',) if key in dep] + dep.get('processorIds', [])
        todo += [node['componentId'] for node in dep.get('content', {}).values()
                 if isinstance(node, dict) and 'componentId' in node]
    return deps


def _page_deps(site, page):
    return _deps(site, [c['_id'] for c in page['component'].values()] + page.get('preload', []))


def init_config(request):
    site = _site(request)
    if site is None:
        return 404, {'error': 'no dynamic content for ' + request.match.group('domain')}
    config = dict(site['initConfig'])
    config['deps'] = _deps(site, config['theme'].get('preload', []))
    return 200, config


def routing_map(request):
    site = _site(request)
    return (200, {'domain': request.match.group('domain'), 'routes': site['routes']}) if site else (404, {})


def script(name):
    return lambda request: (200, _script(name)) if _site(request) else (404, {})


def route_matched(request):
    site = _site(request)
    route = site and match_route(site['routes'], request.arg('pathAndQuery', ''), request.arg('lang'))
    if not route:
        return 404, {'error': 'no route'}
    return 200, {'_id': route['_id'], 'path': route['path'], 'lang': route.get('lang') or request.arg('lang') or '',
                 'channel': route.get('channel') or ''}


def page(request):
    site = _site(request)
    page = site and site['pages'].get(request.match.group('id'))
    if not page:
        return 404, {'error': 'no page'}
    return 200, {'schema': site['schemas']['pageRelated'], 'page': page, 'deps': _page_deps(site, page)}


def route(request):
    site = _site(request)
    route = site and match_route(site['routes'], request.arg('path', ''), request.arg('lang'))
    page = route and site['pages'].get(route.get('pageId'))
    if not page:
        return 404, {'error': 'no route'}
    raw = dict(route, schema=site['schemas']['route'], groups=route.get('groups'))
    deps = dict(_page_deps(site, page), **_deps(site, route.get('preload', [])))
    return 200, {'schema': site['schemas']['routeRelated'], 'route': raw, 'page': page, 'deps': deps}


def tag(request):
    site = _site(request)
    name = request.match.group('tag')
    pages = [p for p in (site or {}).get('pages', {}).values() if name in p.get('tags', [])]
    if not pages:
        return 404, {'error': 'no page tagged ' + name}
    return 200, {'data': [{'schema': site['schemas']['pageRelated'], 'page': p, 'deps': _page_deps(site, p),
                           'tags': p['tags']} for p in pages]}


def component(request):
    site = _site(request)
    component_id = request.match.group('id')
    found = site and site['deps'].get(component_id)
    if not found or 'templateId' not in found:
        return 404, {'error': 'no component'}
    deps = _deps(site, [component_id])
    return 200, {'schema': site['schemas']['componentRelated'], 'component': found, 'deps': deps}


D = r'/dc/(?P<domain>[^/]+)'
ROUTES = [
    ('GET', D + r'/init-config', init_config),
    ('GET', D + r'/routing-map', routing_map),
    ('GET', D + r'/scripts/jmespath', script('dc-jmespath.js')),
    ('GET', D + r'/scripts/route-path', script('dc-route-path.js')),
    ('GET', D + r'/route-matched', route_matched),
    ('GET', D + r'/pages/(?P<id>[^/]+)', page),
    ('GET', D + r'/routes', route),
    ('GET', D + r'/tags/(?P<tag>[^/]+)', tag),
    ('GET', D + r'/components/(?P<id>[^/]+)', component),
]
