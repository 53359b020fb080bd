(function () {
    var id = 'lark_night_mode';
    var style = document.getElementById(id);
    if (window.JSInterface && !JSInterface.isNightMode()) {
        if (style) {
            style.parentNode.removeChild(style);
        }
        return;
    }
    if (style) {
        return;
    }
    style = document.createElement('style');
    style.id = id;
    style.type = 'text/css';
    style.innerHTML = 'html, body, div, section, article, header, footer, nav, aside, main, table, tr, td, th, ul, ol, li, p, span, h1, h2, h3, h4, h5, h6, form, input, textarea, select, button'
        + ' { background-color: #1e1e1e !important; color: #b0b0b0 !important; border-color: #333333 !important; }'
        + ' a, a * { color: #5a8fbf !important; }'
        + ' img, video { opacity: 0.7; }';
    (document.head || document.documentElement).appendChild(style);
})();
