package com.torbelio.shoppingguide.page.index.category.bean;

import com.torbelio.shoppingguide.network.BaseResponse;

import java.util.List;

/**
 * The answer of r=list/cates: the first-level categories.
 */
public class ResponseCategoryProNew extends BaseResponse<List<CategoryLevel1>> {
}
