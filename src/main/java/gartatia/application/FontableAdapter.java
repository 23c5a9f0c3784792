/*
 * Array adapter for string lists whose rows are inflated from the fontrow layout and drawn in the
 * menu font loaded from assets. The book, chapter and search-result lists all use it.
 */
package gartatia.application;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/* Creates a custom array adapter. Used primarily to set the font of each of the list items */
public class FontableAdapter extends ArrayAdapter<String> {
	Typeface font;
	LayoutInflater inflater;
	Activity context;

    public FontableAdapter(Activity context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
		inflater = context.getLayoutInflater();
		font = Typeface.createFromAsset(context.getAssets(), MyTora.menuFont);
		this.context = context;
	    }
	    
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		TextView holder;
		// A new row gets its label cached as the view tag and its typeface set once; a recycled
		// row already has both, so only its text changes.
		if(convertView == null){
	        convertView = inflater.inflate(R.layout.fontrow, null);
	        holder = (TextView)convertView.findViewById(R.id.label);
	        convertView.setTag(holder);
	        holder.setTypeface(font);
			}
		else{
		    holder = (TextView)convertView.getTag();
		}	       
		holder.setText(getItem(position)); // the item shown here once the list is filtered
		       
	    return convertView;
	      }
	}
