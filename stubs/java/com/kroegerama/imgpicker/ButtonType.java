// Stand-in for the unpublished BottomSheetImagePicker library: how a source (camera, gallery) is offered.
package com.kroegerama.imgpicker;

public enum ButtonType {
    Button
}
