// Marks every place the search word stands in the chapter's verses
function highlightSearchTerms(word) {
	var verses = document.getElementsByTagName('p');
	for (var i = 0; i < verses.length; i++) {
		verses[i].innerHTML = verses[i].innerHTML.split(word).join('<span style="background-color:yellow">' + word + '</span>');
	}
}
