/*
 * Loads one icon list per SymbolKind at construction and serves icons by kind and zero-based
 * position. The constructor asks TextModel how many symbols each kind has, so each icon list lines
 * up with that kind's name list. Icon i is looked up as "<kind>-<i>" under the ResourcePath,
 * trying .png, then .gif, then .jpg.
 */
package integration;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ImageModel {

	/**
	 * The order here is the order extensions are tried; the first one that yields an image wins.
	 */
	private static final String[] imageTypes = new String[] {".png", ".gif", ".jpg"};

	private final ResourcePath imageUrl;
	private List<ImageIcon> planetIcons = new ArrayList<ImageIcon>();
	private List<ImageIcon> signIcons = new ArrayList<ImageIcon>();
	private List<ImageIcon> houseIcons = new ArrayList<ImageIcon>();
	private List<ImageIcon> aspectIcons = new ArrayList<ImageIcon>();


	public ImageModel(TextModel textModel, String resourcePath) {
		this(textModel, new ResourcePath(resourcePath));
	}

	public ImageModel(TextModel textModel, ResourcePath imageUrl) {
		this.imageUrl = imageUrl;
		for(SymbolKind kind : SymbolKind.values()) {
			List<ImageIcon> icons = getSymbolIconList(kind);
			populateImages(icons, kind, textModel.getSymbolCount(kind));
		}
	}

	public ImageIcon getImage(SymbolKind kind, int ordinal) {
		// Ordinal 0 is the file numbered 1; an icon that could not be loaded comes back as null.
		return getSymbolIconList(kind).get(ordinal);
	}

	private List<ImageIcon> getSymbolIconList(SymbolKind kind) {
		List<ImageIcon> icons = null;
		switch (kind) {
		case planet:
			icons = planetIcons;
			break;
		case sign:
			icons = signIcons;
			break;
		case house:
			icons = houseIcons;
			break;
		case aspect:
			icons = aspectIcons;
			break;
		}
		return icons;
	}

	private void populateImages(List<ImageIcon> iconList, SymbolKind iconKind, int iconCount) {
		String iconBasePath;

		// An icon whose address fails is kept as null, so the list stays as long as the count.
		for(int i=1; i<=iconCount; i++) {
			// For kind sign and i=3 this gives "sign-3", which is tried as "sign-3.png" first.
			iconBasePath = iconKind.name() + "-" + i;
			try {
				iconList.add(loadImage(iconBasePath));
			} catch (Exception e) {
				System.out.println("Exception: "+e);
				iconList.add(null);
			}
		}
	}

	private ImageIcon loadImage(String iconBasePath) throws Exception {
		URL iconUrl;
		ImageIcon imageIcon;

		for(String imageType : imageTypes) {
			iconUrl = imageUrl.getUrl(iconBasePath + imageType);
			if (iconUrl != null) {
				imageIcon = new ImageIcon(iconUrl);
				// A width of zero or less means the URL gave no usable image, so the next
				// extension is tried.
				if ((imageIcon != null) && (imageIcon.getIconWidth() > 0)) {
					return imageIcon;
				}
			}
		}
		System.out.println("Unable to load image ["+iconBasePath+".*]");
		return null;
	}
}
